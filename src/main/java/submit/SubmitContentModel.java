package submit;

/**
 * The content a member submits (article, photo or video) and where it goes; an upload job keeps it
 * as JSON until the upload is done.
 */
public class SubmitContentModel {

    /** Which kind of content this is; it picks the submission request. */
    @com.google.gson.annotations.SerializedName("content_type")
    public com.weldatra.advodroid.submitcontent.ContentType contentType;

    public com.weldatra.advodroid.submitcontent.ContentType getContentType() {
        return contentType;
    }
}
