package network;

public interface ApiCallbacks {

    interface ResponseListener<T> {
        void onResponse(T response);
    }
}
