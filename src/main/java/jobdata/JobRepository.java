package jobdata;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.model.UploadContentJobModel;

import io.reactivex.Completable;

import java.util.List;

/** The stored upload jobs: watched as a list, and cancelled by tag (deleting the job's file). */
public interface JobRepository {
    LiveData<List<UploadContentJobModel>> getJobsLiveData();

    Completable cancelJob(String jobTag, String filePath);
}
