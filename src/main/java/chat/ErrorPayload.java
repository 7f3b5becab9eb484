package chat;

/**
 * What an assistant error message shows and needs to retry: the message, the text the user
 * searched for, and the request (endpoint, method and path) that failed.
 */
public class ErrorPayload {
    public final String errorMessage;
    public final String searchText;
    public final String endPoint;
    public final String method;
    public final String path;

    public ErrorPayload(String errorMessage, String searchText, String endPoint, String method, String path) {
        this.errorMessage = errorMessage;
        this.searchText = searchText;
        this.endPoint = endPoint;
        this.method = method;
        this.path = path;
    }
}
