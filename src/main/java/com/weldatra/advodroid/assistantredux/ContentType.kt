package com.weldatra.advodroid.assistantredux

/**
 * A kind of assistant content, named as the API names it.
 */
data class ContentType(val type: String) {
    /** The name rows and cards of this kind are stored and looked up under. */
    val resolvedType: String
        get() = type

    companion object {
        @JvmField
        val SERVICES = ContentType("services")

        @JvmField
        val QUICK_ACTIONS = ContentType("quick_actions")

        @JvmField
        val NOTIFICATION = ContentType("notification")
    }
}
