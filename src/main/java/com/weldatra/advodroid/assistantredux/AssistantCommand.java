package com.weldatra.advodroid.assistantredux;

/**
 * The assistant's named commands. Each has the key that its endpoint and its cached data are
 * stored under (the same string is its type and its value).
 */
public enum AssistantCommand {
    SEARCH("search"),
    SEARCH_HISTORY("search_history"),
    LIST_ALL_COMMANDS("list_all_commands"),
    ACK_ALL_NOTIFICATION("ack_all_notifications"),
    ASSETS_SYNC("assets_sync");

    private final String key;

    AssistantCommand(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return key;
    }

    public String value() {
        return key;
    }
}
