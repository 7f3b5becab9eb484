/*
 * Turns a Gson JsonObject into its JSON text by calling toString, for the persistence serializer
 * contract.
 */
package app.json

import com.google.gson.JsonObject
import persistence.JsonSerializer

class JsonObjectSerializer : JsonSerializer<JsonObject> {
    override fun serialize(model: JsonObject): String {
        return model.toString()
    }
}
