// Stand-in for AndroidX Lifecycle's MutableLiveData (obfuscated name, not served as a jar): n and q are postValue and setValue under their shrunk names.
package androidx.lifecycle;

public class b0_2<T> extends MutableLiveData<T> {
    public b0_2(T value) {
        super(value);
    }

    public b0_2() {
        super();
    }

    /** postValue, under its shrunk name. */
    public void n(T value) {
        postValue(value);
    }

    /** setValue, under its shrunk name. */
    public void q(T value) {
        setValue(value);
    }
}
