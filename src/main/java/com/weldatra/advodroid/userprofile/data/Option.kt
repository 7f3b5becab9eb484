package com.weldatra.advodroid.userprofile.data

/**
 * One choice of a profile field with a list of options: the text shown and the value stored.
 */
class Option {
    var label: String? = null
    var value: String? = null
}
