package util

import com.google.gson.Gson
import json.JsonUtils

/** The Gson that API responses are read with. */
fun defaultParser(): Gson = JsonUtils.getGson()
