/*
 * Holds a public ApiResponse list and a count that nothing here keeps equal to the list's size.
 */
package app.feed.batch;

import app.assistant.model.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class ItemBatch {
    public List<ApiResponse> items = new ArrayList<>();
    public int count = 0;
}
