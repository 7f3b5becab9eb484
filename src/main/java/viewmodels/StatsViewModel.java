/*
 * Holds the latest submission stats answer in a LiveData that screens observe through getStats;
 * updateStats swaps in each new answer.
 */
package viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.weldatra.advodroid.api.model.SubmissionStatsResponse;

/** The submission stats shown on the submit tab. */
public class StatsViewModel {
    private final MutableLiveData<SubmissionStatsResponse> stats = new MutableLiveData<>();

    public MutableLiveData<SubmissionStatsResponse> getStats() {
        return stats;
    }

    /**
     * Must run on the main thread, as LiveData.setValue requires; observers then get the response,
     * null included.
     */
    public void updateStats(SubmissionStatsResponse response) {
        stats.setValue(response);
    }
}
