package com.weldatra.advodroid.model

/**
 * A link the member adds to a post: its address, its title, and whether an existing link is being
 * edited.
 */
class UrlLinkModel(var url: String?, var title: String?, var editing: Boolean)
