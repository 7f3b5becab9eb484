/*
 * Contract for feed cards that carry a list position, tags and an expandable flag.
 */
package com.weldatra.advodroid.activityfeed.ui

interface ExpandableCardItem {
    var position: Int
    fun getTags():Array<String>
    fun isExpandable():Boolean
}
