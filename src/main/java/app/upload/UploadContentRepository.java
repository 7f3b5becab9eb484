package app.upload;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.dataprovider.ApplicationDataBase;
import com.weldatra.advodroid.model.UploadContentJobModel;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The repository to use for all usages of {@link UploadContentJobModel} through the database.
 */
@Singleton
public class UploadContentRepository {

    /**
     * Every call below goes through the token DAO of this database, so all upload jobs live in one
     * table keyed by group id.
     */
    public final ApplicationDataBase database;

    @Inject
    public UploadContentRepository(final ApplicationDataBase database) {
        this.database = database;
    }

    /**
     * Looks a job up by its group id; what comes back when no row matches is decided by the DAO.
     */
    public UploadContentJobModel findUploadJob(final String groupId) {
        return database.getTokenDao().getUploadJob(groupId);
    }

    /**
     * Returned as LiveData, so observers are updated as jobs are saved or deleted, not just once.
     */
    public LiveData<List<UploadContentJobModel>> getUploadJobs() {
        return database.getTokenDao().getUploadJobs();
    }

    public void saveUploadJob(final UploadContentJobModel contentJobModel) {
        database.getTokenDao().insert(contentJobModel);
    }

    /**
     * Removes the job by group id rather than by model, so callers only need the id they stored
     * with.
     */
    public void deleteUploadJob(final String groupId) {
        database.getTokenDao().deleteUploadJob(groupId);
    }
}
