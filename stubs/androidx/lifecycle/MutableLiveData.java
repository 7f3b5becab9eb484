// Stand-in for AndroidX MutableLiveData (not served as a jar).
package androidx.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    public MutableLiveData(T value) {
        super(value);
    }

    public MutableLiveData() {
        super();
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    /** postValue, under the shrunk name some callers use. */
    public void n(T value) {
        postValue(value);
    }

    /** setValue, under the shrunk name some callers use. */
    public void q(T value) {
        setValue(value);
    }
}
