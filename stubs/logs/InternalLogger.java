// Stand-in for Datadog's remote logger (not served as a plain jar): only the members this project calls; nothing is uploaded.
package logs;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A logger whose lines carry the tags and attributes added to it.
 */
public final class InternalLogger {
    private final boolean consoleOutput;
    private final Map<String, String> tags = new LinkedHashMap<>();
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    private InternalLogger(boolean consoleOutput) {
        this.consoleOutput = consoleOutput;
    }

    public void addTag(String key, String value) {
        tags.put(key, value);
    }

    public void addAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    public void log(int priority, String message, Throwable throwable) {
        if (consoleOutput) {
            Log.println(priority, "RemoteLog", message + (throwable == null ? "" : "\n" + Log.getStackTraceString(throwable)));
        }
    }

    public static final class Builder {
        private boolean consoleOutput;

        public Builder withNetworkInfo(boolean enabled) {
            return this;
        }

        public Builder withConsoleOutput(boolean enabled) {
            this.consoleOutput = enabled;
            return this;
        }

        public Builder withRemoteUpload(boolean enabled) {
            return this;
        }

        public InternalLogger build() {
            return new InternalLogger(consoleOutput);
        }
    }
}
