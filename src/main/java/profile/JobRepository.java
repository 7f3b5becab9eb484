package profile;

import com.weldatra.advodroid.model.UploadContentJobModel;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Keeps the app's background upload jobs so they can be resumed, updated or cancelled.
 */
public interface JobRepository {

    /** The job stored under the tag; fails when there is none. */
    Single<UploadContentJobModel> getJob(String tag);

    Completable save(UploadContentJobModel model);

    /** Stores where the job's media file is now (null or empty when it no longer has one). */
    Completable updateFilePath(String tag, String filePath);

    /** Clears the job stored under the tag once it is over: its record goes (the job deletes its own files). */
    Completable updateJob(String tag, String filePath);
}
