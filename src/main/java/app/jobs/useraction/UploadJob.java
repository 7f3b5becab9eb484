package app.jobs.useraction;

/**
 * Marks a job that uploads the user's content (images or a video), so the upload jobs can be told
 * apart from the other queued jobs.
 */
public interface UploadJob {
}
