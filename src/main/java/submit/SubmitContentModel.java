package submit;

/**
 * The content a member submits (article, photo or video) and where it goes; an upload job keeps it
 * as JSON until the upload is done.
 */
public class SubmitContentModel {
}
