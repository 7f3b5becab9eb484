/*
 * Callback interface handing a BaseObservable of type T to onBinding.
 */
package ui.binding;

public interface BindingCallback<T extends androidx.databinding.BaseObservable> {
    void onBinding(T t);
}
