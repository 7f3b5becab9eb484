package api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * A failed call: the server's status code (or -1 when no answer came) and its message.
 */
public class ApiError extends e8.u_2 {

    public final int code;

    private List<ApiErrorDetail> errors;

    public ApiError(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The errors the server listed in its answer ({"errors": [...]}), empty when it listed none. */
    public List<ApiErrorDetail> getErrors() {
        if (errors == null) {
            errors = new ArrayList<>();
            try {
                JsonObject body = new Gson().fromJson(getMessage(), JsonObject.class);
                if (body != null && body.has("errors") && body.get("errors").isJsonArray()) {
                    List<ApiErrorDetail> parsed = new Gson().fromJson(body.get("errors"),
                            new TypeToken<List<ApiErrorDetail>>() { }.getType());
                    if (parsed != null) {
                        errors.addAll(parsed);
                    }
                }
            } catch (RuntimeException notJson) {
                // A plain-text message lists no errors.
            }
        }
        return errors;
    }

    public boolean hasErrors() {
        return !getErrors().isEmpty();
    }

    public int getStatusCode() {
        return code;
    }

    public List<ApiErrorDetail> getDetails() {
        return getErrors();
    }

    public boolean hasDetails() {
        return hasErrors();
    }

    public List<ApiErrorDetail> details() {
        return getErrors();
    }

    /** One error of the server's list. */
    public static class ApiErrorDetail {
        public String code;
        public String title;
        public String message;
        public List<ApiErrorField> fields;
        /** What the app does about the error: "1" shows it at the form, "5" ends the session. */
        @SerializedName("lookup_code")
        public String lookupCode;

        public String lookupCode() {
            return lookupCode;
        }

        public String message() {
            return message;
        }

        public String getCode() {
            return code;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public List<ApiErrorField> getFields() {
            return fields == null ? new ArrayList<>() : fields;
        }
    }

    /** A form field that an error points at. */
    public static class ApiErrorField {
        public String name;
        public String message;

        public String getName() {
            return name;
        }

        public String getMessage() {
            return message;
        }
    }
}
