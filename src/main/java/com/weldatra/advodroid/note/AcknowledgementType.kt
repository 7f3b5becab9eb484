package com.weldatra.advodroid.note

/**
 * DEFAULT: the item is shown as read. PENDING_ACKNOWLEDGEMENT: the screen waits for the member
 * to acknowledge the item.
 */
enum class AcknowledgementType {
    DEFAULT,
    PENDING_ACKNOWLEDGEMENT
}
