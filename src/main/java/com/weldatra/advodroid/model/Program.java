/*
 * Holds one program's settings as read from JSON by Gson. Each field is filled from the key in its
 * @SerializedName, and primitives whose key is missing keep false, 0 or 0L. The wallpaper, blurred
 * wallpaper, icon and nav menu image URLs are read through the nested Theme and fall back to ""
 * when theme is null; hasValidBackgroundAssets combines two of them. getIdentifier joins id and
 * slug. Setters exist for only part of the fields, so the rest, such as rootPath or serverBaseUrl,
 * change only through deserialization.
 */
package com.weldatra.advodroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import util.StringUtils;

public class Program {
    /**
     * Combined with slug in getIdentifier.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("root_path")
    @Expose
    private String rootPath;
    @SerializedName("root_url")
    @Expose
    private String rootUrl;
    @SerializedName("server_base_url")
    @Expose
    private String serverBaseUrl;
    /**
     * Bound to "sega_server_base_url" and read through getSegaBaseUrl.
     */
    @SerializedName("sega_server_base_url")
    @Expose
    private String segaBaseUrl;
    @SerializedName("assistant_server_base_url")
    @Expose
    private String assistantServerUrl;
    @SerializedName("org_slug")
    @Expose
    private String orgSlug;
    @SerializedName("logo_image_url")
    @Expose
    private String logoImageUrl;
    @SerializedName("qr_code_image_url")
    @Expose
    private String qrCodeImageUrl;
    /**
     * Declared as Object, so Gson fills it with whatever the JSON holds: a String for text, a
     * Double for a number, a map or list for nested JSON, or null.
     */
    @SerializedName("hero_image_url")
    @Expose
    private Object heroImageUrl;
    @SerializedName("experience_url")
    @Expose
    private String experienceUrl;
    /**
     * Object for the same reason as heroImageUrl; getDescription returns it uncast, so callers
     * must check its type.
     */
    @SerializedName("description")
    @Expose
    private Object description;
    @SerializedName("allow_public_feed_access")
    @Expose
    private boolean allowPublicFeedAccess;
    @SerializedName("allow_guest_access")
    @Expose
    private boolean allowGuestAccess;
    @SerializedName("allow_mobile_content_submission")
    @Expose
    private boolean allowMobileContentSubmission;
    @SerializedName("auto_publish_submitted_content")
    @Expose
    private boolean autoPublishSubmittedContent;
    @SerializedName("enable_weldatra_support")
    @Expose
    private boolean enableWeldatraSupport;
    @SerializedName("is_custom_domain")
    @Expose
    private boolean isCustomDomain;
    @SerializedName("hide_program_name_on_login")
    @Expose
    private boolean hideProgramNameOnLogin;
    @SerializedName("content_sharing_enabled")
    @Expose
    private boolean contentSharingEnabled;
    @SerializedName("resources_enabled")
    @Expose
    private boolean resourcesEnabled;
    @SerializedName("commenting_enabled")
    @Expose
    private boolean commentingEnabled;
    /**
     * The field is named commentingOnDefault but is bound to "commenting_default_enabled";
     * isCommentingOnDefault returns it.
     */
    @SerializedName("commenting_default_enabled")
    @Expose
    private boolean commentingOnDefault;
    @SerializedName("identity_confirmation_required")
    @Expose
    private boolean identityConfirmationRequired;
    @SerializedName("topics_enabled")
    @Expose
    private boolean topicsEnabled;

    @SerializedName("content_viewed_enabled")
    @Expose
    private boolean contentViewedEnabled;

    /**
     * Read and written through getEmailPreferenceUrl and setEmailPreferenceUrl.
     */
    @SerializedName("email_preference_url")
    @Expose
    private String emailPrefsUrl;
    @SerializedName("twig_redirect_url")
    @Expose
    private String twigRedirectUrl;




    /**
     * A size in bytes; stays 0 when the key is absent.
     */
    @SerializedName("max_video_upload_size_in_bytes")
    @Expose
    private long maxVideoUploadSizeInBytes;
    /**
     * May be null when the JSON has no "theme"; every theme-based getter here checks for that.
     */
    @SerializedName("theme")
    @Expose
    private Theme theme;
    @SerializedName("brand_name")
    @Expose
    private String brandName;
    /**
     * An int, so a missing "brand_id" leaves 0.
     */
    @SerializedName("brand_id")
    @Expose
    private int brandId;
    @SerializedName("note_card_colors")
    private List<String> noteCardColors = null;
    /**
     * Bound to "hidden_profile_values" although the field is named hiddenProfileFields.
     */
    @SerializedName("hidden_profile_values")
    private List<String> hiddenProfileFields = null;
    @SerializedName("profile_edit_name_enabled")
    @Expose
    private boolean profileEditNameEnabled;
    @SerializedName("gdpr_compliance_contacts")
    private List<String> gdprContacts = null;
    @SerializedName("gdpr_compliance_enabled")
    @Expose
    private boolean gdprComplianceEnabled;
    @SerializedName("default_content_channel_id")
    @Expose
    private String defaultContentChannelId;
    @SerializedName("image_effects_enabled")
    @Expose
    private boolean imageEffectsEnabled;
    @SerializedName("native_login")
    @Expose
    private boolean nativeLogin;
    @SerializedName("biometric_login_enabled")
    @Expose
    private boolean biometricLoginEnabled;

    @SerializedName("content_translations_enabled")
    @Expose
    private boolean contentTranslationEnabled;

    public boolean getAllowGuestAccess() {
        return allowGuestAccess;
    }

    public boolean getAllowMobileContentSubmission() {
        return allowMobileContentSubmission;
    }

    public boolean getAllowPublicFeedAccess() {
        return allowPublicFeedAccess;
    }

    public String getAssistantServerUrl() {
        return assistantServerUrl;
    }

    public boolean getAutoPublishSubmittedContent() {
        return autoPublishSubmittedContent;
    }

    public boolean getBiometricLoginEnabled() { return biometricLoginEnabled; }

    /**
     * Returns "" rather than null when there is no theme, the same fallback as the other theme
     * getters.
     */
    public String getBlurredWallPaperImageUrl() {
        return theme != null ? theme.getBlurredWallpaperImageUrl() : "";
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public boolean getContentViewedEnabled() {
        return contentViewedEnabled;
    }

    public String getDefaultContentChannelId() {
        return this.defaultContentChannelId;
    }

    public Object getDescription() {
        return description;
    }


    public String getEmailPreferenceUrl() {
        return emailPrefsUrl;
    }

    public boolean getEnableWeldatraSupport() {
        return enableWeldatraSupport;
    }

    public String getExperienceUrl() {
        return experienceUrl;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<String> getGDPRContacts() {
        return this.gdprContacts;
    }

    public boolean getGdprComplianceEnabled() {
        return gdprComplianceEnabled;
    }

    public Object getHeroImageUrl() {
        return heroImageUrl;
    }

    public List<String> getHiddenProfileFields() {
        return hiddenProfileFields;
    }

    public boolean getHideProgramNameOnLogin() {
        return hideProgramNameOnLogin;
    }

    public String getIconImageUrl() {
        return theme != null ? theme.getIconImage() : "";
    }

    public String getId() {
        return id;
    }

    /**
     * Plain string joining: id "12" and slug "main" give "12main"; a null part becomes the text
     * "null".
     */
    public String getIdentifier() {
        return id + slug;
    }

    public boolean getImageEffectsEnabled() {
        return imageEffectsEnabled;
    }

    public boolean getIsCustomDomain() {
        return isCustomDomain;
    }

    public String getLogoImageUrl() {
        return logoImageUrl;
    }

    public long getMaxVideoUploadSizeInBytes() {
        return maxVideoUploadSizeInBytes;
    }

    public String getName() {
        return name;
    }

    public boolean getNativeLogin() {
        return nativeLogin;
    }

    /**
     * Reads the theme's side menu image URL, or "" when there is no theme.
     */
    public String getNavMenuUrl() {
        return theme != null ? theme.getSideMenuImageUrl() : "";
    }

    public List<String> getNoteCardColors() {
        return this.noteCardColors;
    }

    public String getOrgSlug() {
        return orgSlug;
    }

    public String getQrCodeImageUrl() {
        return qrCodeImageUrl;
    }

    public String getRootPath() {
        return rootPath;
    }

    public String getRootUrl() {
        return rootUrl;
    }

    public String getSegaBaseUrl() {
        return segaBaseUrl;
    }

    public String getServerBaseUrl() {
        return serverBaseUrl;
    }

    public String getSlug() {
        return slug;
    }

    public Theme getTheme() {
        return theme;
    }

    public String getTwigRedirectUrl() {
        return twigRedirectUrl;
    }

    public String getWallpaperImageUrl() { return theme != null ? theme.getWallpaperImageUrl() : ""; }

    /**
     * True when either wallpaper URL has a value according to StringUtils.hasValue; with no theme,
     * both checks receive the "" fallback.
     */
    public boolean hasValidBackgroundAssets() {
        return StringUtils.hasValue(getWallpaperImageUrl()) || StringUtils.hasValue(getBlurredWallPaperImageUrl());
    }

    /** Members confirm their name and photo before their first submission. */
    public boolean isIdentityConfirmationRequired() {
        return identityConfirmationRequired;
    }

    /** The program calls its channels topics. */
    public boolean isTopicsEnabled() {
        return topicsEnabled;
    }

    public boolean isCommentingEnabled() {
        return commentingEnabled;
    }

    public boolean isCommentingOnDefault() {
        return commentingOnDefault;
    }

    public boolean isContentSharingEnabled() {
        return contentSharingEnabled;
    }

    public boolean isContentTranslationEnabled() {
        return contentTranslationEnabled;
    }

    public boolean isProfileEditNameEnabled() {
        return profileEditNameEnabled;
    }

    public boolean isResourcesEnabled() {
        return resourcesEnabled;
    }

    /**
     * Setters cover only part of the fields; rootPath, serverBaseUrl, segaBaseUrl,
     * assistantServerUrl and several flags have none.
     */
    public void setAllowGuestAccess(boolean allowGuestAccess) {
        this.allowGuestAccess = allowGuestAccess;
    }

    public void setAllowMobileContentSubmission(boolean allowMobileContentSubmission) {
        this.allowMobileContentSubmission = allowMobileContentSubmission;
    }

    public void setAllowPublicFeedAccess(boolean allowPublicFeedAccess) {
        this.allowPublicFeedAccess = allowPublicFeedAccess;
    }

    public void setAutoPublishSubmittedContent(boolean autoPublishSubmittedContent) {
        this.autoPublishSubmittedContent = autoPublishSubmittedContent;
    }

    public void setBiometricLoginEnabled(boolean biometricLoginEnabled) { this.biometricLoginEnabled = biometricLoginEnabled; }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setContentViewedEnabled(boolean contentViewedEnabled) {
        this.contentViewedEnabled = contentViewedEnabled;
    }

    public void setDefaultContentChannelId(String defaultContentChannelId) {
        this.defaultContentChannelId = defaultContentChannelId;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public void setEmailPreferenceUrl(String emailPrefsUrl) {
        this.emailPrefsUrl = emailPrefsUrl;
    }

    public void setGdprComplianceEnabled(boolean gdprComplianceEnabled) {
        this.gdprComplianceEnabled = gdprComplianceEnabled;
    }

    public void setHeroImageUrl(Object heroImageUrl) {
        this.heroImageUrl = heroImageUrl;
    }

    public void setHiddenProfileFields(List<String> hiddenProfileFields) {
        this.hiddenProfileFields = hiddenProfileFields;
    }

    public void setHideProgramNameOnLogin(boolean hideProgramNameOnLogin) {
        this.hideProgramNameOnLogin = hideProgramNameOnLogin;
    }

    /**
     * Changing id, or slug through setSlug, changes what getIdentifier returns.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setLogoImageUrl(String logoImageUrl) {
        this.logoImageUrl = logoImageUrl;
    }

    /**
     * Stores the value as given, with no range check.
     */
    public void setMaxVideoUploadSizeInBytes(long maxVideoUploadSizeInBytes) {
        this.maxVideoUploadSizeInBytes = maxVideoUploadSizeInBytes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNativeLogin(boolean nativeLogin) { this.nativeLogin = nativeLogin; }

    public void setProfileEditNameEnabled(boolean profileEditNameEnabled) {
        this.profileEditNameEnabled = profileEditNameEnabled;
    }

    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    /**
     * Replacing or clearing the theme changes the four theme-based URL getters and
     * hasValidBackgroundAssets.
     */
    public void setTheme(Theme theme) {
        this.theme = theme;
    }

}
