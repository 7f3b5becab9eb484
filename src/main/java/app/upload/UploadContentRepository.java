/*
 * Reads, stores and deletes upload job records in the app database by tag through one shared
 * instance, and exposes the list as LiveData. Cancelling a job also removes its local file, off
 * the calling thread.
 */
package app.upload;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.dataprovider.ApplicationDataBase;
import com.weldatra.advodroid.model.UploadContentJobModel;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import jobdata.JobRepository;

/**
 * The repository to use for all usages of {@link UploadContentJobModel} through the database.
 */
@Singleton
public class UploadContentRepository implements JobRepository {

    public final ApplicationDataBase database;

    @Inject
    public UploadContentRepository(final ApplicationDataBase database) {
        this.database = database;
    }

    public UploadContentJobModel findUploadJob(final String groupId) {
        return database.getUploadContentJobDao().getByTag(groupId);
    }

    public LiveData<List<UploadContentJobModel>> getUploadJobs() {
        return database.getUploadContentJobDao().getAll();
    }

    public void saveUploadJob(final UploadContentJobModel contentJobModel) {
        database.getUploadContentJobDao().insertVarargs(contentJobModel);
    }

    public void deleteUploadJob(final String groupId) {
        database.getUploadContentJobDao().deleteByTag(groupId);
    }

    @Override
    public LiveData<List<UploadContentJobModel>> getJobsLiveData() {
        return getUploadJobs();
    }

    /** Deletes the job stored under the tag, and its file when it has one. */
    @Override
    public Completable cancelJob(final String jobTag, final String filePath) {
        // Nothing runs until the Completable is subscribed, and then on the io scheduler; the
        // record is deleted before the file.
        return Completable.fromAction(() -> {
            deleteUploadJob(jobTag);
            if (filePath != null && !filePath.isEmpty()) {
                // A false result from delete, such as for a missing file, is ignored, so the
                // Completable still completes; a database error instead ends it with onError.
                new File(filePath).delete();
            }
        }).subscribeOn(Schedulers.io());
    }
}
