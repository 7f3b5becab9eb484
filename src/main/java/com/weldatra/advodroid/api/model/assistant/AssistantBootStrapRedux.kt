/*
 * Holds the five lists of the assistant's start-up payload, each under its own JSON key, and every
 * list starts empty, so a key missing from the payload leaves an empty list. @JvmField exposes
 * them to Java as plain fields, and @JvmSuppressWildcards keeps their Java type List<X> instead of
 * List<? extends X>.
 */
package com.weldatra.advodroid.api.model.assistant

import com.google.gson.annotations.SerializedName

/**
 * The assistant's start-up payload: its list, actions and deeplink routes.
 */
@JvmSuppressWildcards
class AssistantBootStrapRedux {
    @SerializedName("actions")
    @JvmField
    var actions: List<AssistantActions> = emptyList()

    @SerializedName("deeplink_routes")
    @JvmField
    var deeplinkRoutes: List<AssistantDeeplinkRoute> = emptyList()

    @SerializedName("assistant_bootstrap")
    @JvmField
    var assistantBootstrap: List<AssistantBootStrapItem> = emptyList()

    @SerializedName("assets")
    @JvmField
    var assets: List<AssistantAssets> = emptyList()

    @SerializedName("empty_inbox_actions")
    @JvmField
    var emptyInboxActions: List<AssistantEmptyInboxAction> = emptyList()
}
