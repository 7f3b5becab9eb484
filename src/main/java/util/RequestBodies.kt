@file:JvmName("RequestBodies")

package util

import com.google.gson.Gson

private val gson = Gson()

/** The value as a JSON request body. */
fun toBody(value: Any?): String = gson.toJson(value)
