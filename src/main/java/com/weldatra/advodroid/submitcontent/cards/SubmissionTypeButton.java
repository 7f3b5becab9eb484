package com.weldatra.advodroid.submitcontent.cards;

import com.weldatra.advodroid.submitcontent.ContentType;

/**
 * One button of the submit screen: its label, its icon and the type of submission it starts.
 */
public class SubmissionTypeButton {
    public final String title;
    public final int iconRes;
    public final ContentType contentType;

    public SubmissionTypeButton(String title, int iconRes, ContentType contentType) {
        this.title = title;
        this.iconRes = iconRes;
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public ContentType getContentType() {
        return contentType;
    }
}
