package com.weldatra.advodroid.assistantredux;

/** The landing section a card belongs to; the to-do section shows no "all done" art. */
public enum AssistantSection {
    INBOX,
    TODO,
    NOTIFICATIONS,
    SERVICES
}
