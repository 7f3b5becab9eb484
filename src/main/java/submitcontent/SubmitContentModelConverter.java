package submitcontent;

import com.google.gson.Gson;

import app.submit.SubmitContentModel;

/**
 * Stores a submission in a database column as JSON, and reads it back.
 */
public class SubmitContentModelConverter {
    private final Gson gson = new Gson();

    public String convertToString(SubmitContentModel model) {
        return model == null ? null : gson.toJson(model);
    }

    public SubmitContentModel convertFromString(String json) {
        return json == null ? null : gson.fromJson(json, SubmitContentModel.class);
    }
}
