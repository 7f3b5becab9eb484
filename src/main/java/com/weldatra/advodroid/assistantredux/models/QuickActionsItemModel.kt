package com.weldatra.advodroid.assistantredux.models

import com.google.gson.annotations.SerializedName

/**
 * The explore screen's group of quick actions.
 */
class QuickActionsItemModel : AppItem() {
    @SerializedName("actions")
    var actions: MutableList<QuickAction>? = null
}
