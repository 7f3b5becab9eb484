package app.assistant.binding;

/** Opens a tapped result of the assistant's carousel. */
public interface ResultClickListener<T> {
    void openResult(T result);
}
