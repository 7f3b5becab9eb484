package com.weldatra.advodroid.events;

/**
 * Asks to switch to another program: its id, the deep link to open once there, the program's slug
 * (or password string), and two keys used to find the program on the server when it isn't cached
 * (the registration token or organisation slug, then the link's host).
 */
public class SwitchProgramEvent {

    private final String programId;
    private String deeplinkUrl;
    private String programSlug;
    private final String slugLookupKey;
    private final String fallbackLookupKey;

    public SwitchProgramEvent(String programId, String deeplinkUrl, String programSlug,
                              String slugLookupKey, String fallbackLookupKey) {
        this.programId = programId;
        this.deeplinkUrl = deeplinkUrl;
        this.programSlug = programSlug;
        this.slugLookupKey = slugLookupKey;
        this.fallbackLookupKey = fallbackLookupKey;
    }

    public String getProgramId() {
        return programId;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    public String getProgramSlug() {
        return programSlug;
    }

    public void setProgramSlug(String programSlug) {
        this.programSlug = programSlug;
    }

    public String getSlugLookupKey() {
        return slugLookupKey;
    }

    public String getFallbackLookupKey() {
        return fallbackLookupKey;
    }
}
