package profile;

import com.weldatra.advodroid.dataprovider.ApplicationDataBase;
import com.weldatra.advodroid.model.UploadContentJobModel;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the upload jobs in the app's database, one row per job tag; writes run off the calling
 * thread, since the jobs start them from their callbacks on the main thread.
 */
@Singleton
public class ProfileStoreImpl implements JobRepository {

    public final ApplicationDataBase database;

    @Inject
    public ProfileStoreImpl(ApplicationDataBase database) {
        this.database = database;
    }

    @Override
    public Single<UploadContentJobModel> getJob(String tag) {
        return Single.fromCallable(() -> database.getUploadContentJobDao().getByTag(tag));
    }

    @Override
    public Completable save(UploadContentJobModel model) {
        return Completable.fromAction(() -> database.getUploadContentJobDao().insertVarargs(model)).subscribeOn(Schedulers.io());
    }

    @Override
    public Completable updateFilePath(String tag, String filePath) {
        return getJob(tag).flatMapCompletable(job -> save(
                new UploadContentJobModel(job.submitContentModel, job.linkUri, filePath, job.tag, job.jobType)))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Completable updateJob(String tag, String filePath) {
        return Completable.fromAction(() -> database.getUploadContentJobDao().deleteByTag(tag))
                .subscribeOn(Schedulers.io());
    }
}
