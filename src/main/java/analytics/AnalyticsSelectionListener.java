package analytics;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.analytics.Analytics;

/**
 * Sends an event each time the media picker's selection changes, with how many files are picked.
 */
public class AnalyticsSelectionListener {

    public void onSelected(List<Uri> uris, List<String> paths) {
        Map<String, String> properties = new LinkedHashMap<>();
        properties.put("count", String.valueOf(uris == null ? 0 : uris.size()));
        Analytics.send("ADV:MediaPicker:Selection:change", properties);
    }
}
