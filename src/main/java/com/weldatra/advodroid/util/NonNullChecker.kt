/*
 * Wraps Objects.requireNonNull so Kotlin callers get back a non-null T, or a NullPointerException
 * with the given or default message.
 */
package com.weldatra.advodroid.util

import java.util.Objects

object NonNullChecker {
    fun <T : Any> requireNonNull(obj: T?): T {
        return requireNonNull(obj, "Argument must not be null")
    }

    fun <T : Any> requireNonNull(obj: T?, message: String): T {
        return Objects.requireNonNull<T>(obj, message)
    }
}
