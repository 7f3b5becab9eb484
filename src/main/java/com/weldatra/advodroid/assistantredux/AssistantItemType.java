package com.weldatra.advodroid.assistantredux;

/**
 * The kinds of entries of the assistant's landing screen; each tab shows one kind.
 */
public enum AssistantItemType {
    COMMAND,
    NOTIFICATION,
    QUICK_ACTIONS,
    SERVICES
}
