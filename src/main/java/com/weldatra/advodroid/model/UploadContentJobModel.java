/*
 * Carries what one content upload job needs: the submit model, a link URI, a content URI, a tag
 * and a job type, all set in the constructor. Every field but linkUri is final, so only the link
 * can be replaced afterwards.
 */
package com.weldatra.advodroid.model;

import app.submit.SubmitContentModel;

public class UploadContentJobModel {
    public final SubmitContentModel submitContentModel;
    public String linkUri;
    public final String contentUri;
    public final String tag;
    public final String jobType;

    public UploadContentJobModel(SubmitContentModel submitContentModel, String linkUri, String contentUri, String tag,
                                 String jobType) {
        this.submitContentModel = submitContentModel;
        this.linkUri = linkUri;
        this.contentUri = contentUri;
        this.tag = tag;
        this.jobType = jobType;
    }
}
