package network;

public interface ApiCallbacks {

    /** Also an e8.p_2.b_2, so either kind of listener can be handed to an ApiCall. */
    interface ResponseListener<T> extends e8.p_2.b_2<T> {
        void onResponse(T response);

        @Override
        default void a(T response) {
            onResponse(response);
        }
    }
}
