package ui.binding;

/**
 * Single abstract method, so a lambda can implement it.
 */
public interface BindingCallback<T extends androidx.databinding.a_2> {
    void onBinding(T t);
}
