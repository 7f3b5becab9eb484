package viewmodels;

import androidx.lifecycle.MutableLiveData;

/** Loading state of a screen with a bottom sheet: status 1 while loading, 0 when done. */
public class LoadingViewModel {
    private final MutableLiveData<Integer> loadingStatus = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> sheetState = new MutableLiveData<>();

    public MutableLiveData<Integer> getLoadingStatus() {
        return loadingStatus;
    }

    public MutableLiveData<Integer> getSheetState() {
        return sheetState;
    }

    public void setLoading(boolean loading) {
        loadingStatus.setValue(loading ? 1 : 0);
    }

    public void setSheetState(int state) {
        sheetState.setValue(state);
    }
}
