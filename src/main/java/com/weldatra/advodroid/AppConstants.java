/*
 * Holds app-wide constants: a fixed palette of seven color strings, the enums that name crop
 * modes, upload stages, media types, start screens, list types, tabs, event sources and other
 * labelled choices, and the deep-link address templates. The only value any enum carries is the
 * mime type on each media type.
 */
package com.weldatra.advodroid;

public class AppConstants {

    /**
     * Seven hex color strings in "#rrggbb" form, ready for a color parser; an index into this
     * array must stay within 0 to 6.
     */
    public static final String[] colors = {"#646692", "#655163", "#c29b72", "#4a93c6", "#494949", "#b95858", "#c4be7b"};

    public enum CropMode {
        CROP_SQUARE, CROP_ANY
    }

    public enum UploadStage {
        GETTING_LINK, COMPRESSION_VIDEO, UPLOADING_VIDEO, UPLOADING_IMAGE, SUBMITTING
    }

    public enum MediaType {
        /**
         * Each constant's name is a file extension and its argument the matching mime type, so jpg
         * gives "image/jpeg" and mp4 gives "video/mp4".
         */
        jpg("image/jpeg"),
        mp4("video/mp4");

        /**
         * Set by the constructor from the constant's argument; getMimeType returns this same
         * field.
         */
        public String mimeType;

        MediaType(String mimeType) {
            this.mimeType = mimeType;
        }

        public String getMimeType() {
            return mimeType;
        }
    }
    public enum BiometricPromptAction {
        BIOMETRICS_LOGIN_SETUP, SESSION_GUARD_PROMPT_DISPLAY, SESSION_GUARD_NO_THANKS, SESSION_GUARD_REMIND_LATER
    }

    public enum StartScreen {
        MY_FEED, LOGIN, UNKNOWN
    }

    public enum ReadFilter {
        ALL, UNREAD
    }

    public enum ContentListType {
        DEFAULT, FEED_CAROUSEL, LIKE, BOOKMARK, RECENT, SUBMITTED, CONNECTIONS, FOLLOWING,
        USER_DETAILS, PUBLISHED, PENDING, ARCHIVED, SCHEDULED, DRAFT, UPLOAD_IN_PROGRESS, PRIVATE_PROFILE,
        DRAFT_IN_PROGRESS
    }

    public enum HomeTab {
        INBOX, EXPLORE, NOTIFICATIONS
    }

    public enum EventSource {
        NOTIFICATIONS, SEARCH, RESOURCES, SERVICE, TODO, COMMANDS, ANSWERED_POLLS, POLL, TLC, COMMON
    }

    public enum ContentAction {
        LIKE, BOOKMARK, SHARE, RECENT, SUBMISSION_SUMMARY, SEARCH_VIEW_ALL
    }

    public enum NavigationSource {
        COMMON, CONTENT_LIST, DEEP_LINK
    }

    public enum ContentEvent {
        LIKE, SHARE, CONTENT_VIEWED, BOOKMARK, LIKES_LIST, COMMENTS, EDIT, TRANSLATE, ACKNOWLEDGE, NOT_CACHED
    }

    public enum ShareSource {
        OVERFLOW_MENU, SHARE_DRAWER, INVITE_FRIENDS, SHARE_CHANNEL
    }

    public enum PanelAction {
        CLOSE, OPEN, DISMISS
    }

    public enum Outcome {SUCCESS, FAILURE}

    /** Deep link addresses that screens answer to. */
    public static final class DeepLinks {
        /** The feed of one topic (a channel opened from Discover). */
        public static final String DEEP_LINK_TOPIC_FEED = "sc://explore/{id}";

        private DeepLinks() {
        }
    }
}
