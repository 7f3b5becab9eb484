package com.weldatra.advodroid.api.model.assistant;

import java.io.Serializable;

/** One answer of a poll the member took part in: whether they chose it, and its icon. */
public class AssistantPollResult implements Serializable {
    public boolean selected;
    public PollIcon pollIcon;

    public boolean getSelected() {
        return selected;
    }

    public PollIcon getPollIcon() {
        return pollIcon;
    }

    /** An answer's icon: its served image and the key of the app's own drawable for it. */
    public static class PollIcon implements Serializable {
        public String url;
        public String assetKey;

        public String getUrl() {
            return url;
        }

        public String getAssetKey() {
            return assetKey;
        }
    }
}
