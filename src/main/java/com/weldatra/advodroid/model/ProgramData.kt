/*
 * Pairs a Program with its identifiers and two flags, both false unless passed.
 */
package com.weldatra.advodroid.model

class ProgramData(
    val idSlug: String,
    val id: String,
    val slug: String,
    var program: Program,
    var logged: Boolean = false,
    var currentProgram: Boolean = false
)
