package com.weldatra.advodroid.submitcontent.channelselection

enum class ChannelVisibility {
    YOUR, AUTO, APPROVAL, ALL, NONE;

    // is this channel setting an exact opposite setting we are checking against
    fun conflicts(other: ChannelVisibility): Boolean {
        return when(this) {
            YOUR -> other == AUTO || other == APPROVAL
            AUTO -> other == YOUR
            APPROVAL -> other == YOUR
            else -> false
        }
    }
}
