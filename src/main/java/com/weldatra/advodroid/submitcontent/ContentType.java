/*
 * Maps content labels to enum constants and back: fromValue resolves a label to a type, and
 * getExtension gives a file extension for single images and videos.
 */
package com.weldatra.advodroid.submitcontent;

import strings.StringUtils;

public enum ContentType {
    UNKNOWN("unknown"),
    IMAGE("image"),
    MULTIIMAGE("image"),
    ARTICLE("article"),
    LINK("link"),
    VIDEO("video"),
    NOTE("note");

    public String label;

    ContentType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /** The name analytics events give the type. */
    public String getAnalyticsName() {
        return label;
    }

    /**
     * Scans in declaration order, so "image" yields IMAGE and never MULTIIMAGE; a label matching
     * no type yields UNKNOWN.
     */
    public static ContentType fromValue(String value) {
        for (ContentType contentType : values()) {
            if (StringUtils.areEqual(contentType.getLabel(), value)) {
                return contentType;
            }
        }
        return UNKNOWN;
    }

    public String getExtension(){
        switch (this) {
            case IMAGE:
                return "jpg";
            case VIDEO:
                return "mp4";
            default: return "";
        }
    }
}
