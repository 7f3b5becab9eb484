// Stand-in for DeepLinkDispatch's delegate base (shrunk name a_2; not served as a jar): dispatches an activity's link to the activity its registries name.
package com.airbnb.deeplinkdispatch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;
import java.util.Map;

public class a_2 {
    /** The outcome of a dispatch; e() tells whether an activity took the link. */
    public static final class Result {
        private final boolean successful;
        private final String uriString;

        Result(boolean successful, String uriString) {
            this.successful = successful;
            this.uriString = uriString;
        }

        public boolean e() {
            return successful;
        }

        public String getUriString() {
            return uriString;
        }
    }

    private final List<? extends l7.a_2> registries;

    public a_2(List<? extends l7.a_2> registries) {
        this.registries = registries;
    }

    /**
     * No outcome is broadcast to listeners, unlike DeepLinkDispatch, which announces each dispatch
     * result.
     */
    public Result dispatchFrom(Activity activity) {
        Intent source = activity.getIntent();
        Uri uri = source == null ? null : source.getData();
        if (uri == null) {
            return new Result(false, null);
        }
        String link = uri.toString();
        for (l7.a_2 registry : registries) {
            b_2 entry = registry.idxMatch(link);
            // Method-type entries are skipped, so their links count as unmatched; DeepLinkDispatch
            // would call that static method instead.
            if (entry != null && entry.getType() == b_2.a_2.CLASS) {
                Map<String, String> parameters = l7.a_2.parameters(entry, link);
                Bundle extras = source.getExtras() == null ? new Bundle() : new Bundle(source.getExtras());
                for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                    extras.putString(parameter.getKey(), parameter.getValue());
                }
                for (String name : uri.getQueryParameterNames()) {
                    extras.putString(name, uri.getQueryParameter(name));
                }
                extras.putBoolean("is_deep_link_flag", true);
                extras.putString("deep_link_uri", link);
                Intent intent = new Intent(activity, entry.getActivityClass());
                intent.setAction(source.getAction());
                intent.setData(uri);
                intent.putExtras(extras);
                activity.startActivity(intent);
                return new Result(true, link);
            }
        }
        return new Result(false, link);
    }
}
