package com.weldatra.advodroid.util

import java.util.ArrayList
import java.util.HashMap
import java.util.regex.Pattern

/**
 * This Map matches patterns instead of keys. Usage is the same as any other Map,
 * except put() and get() use regex.
 * <br></br><br></br>
 * NOTE: This may be slower than regular HashMaps. Using a large map is not recommended.<br></br>
 * Pay specific attention to the map.get() method,
 * as it has to iterate through the set matching patterns.
 */
class RegexMap<K : Any?, V : Any?> : HashMap<K, V>() {
    private val patterns = ArrayList<Pattern>()
    private val patternValues = ArrayList<V>()

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = super.entries

    /**
     * Checks patterns in insertion order against the whole of key.toString(); the first full match
     * wins. A null key is matched as "null".
     */
    override fun get(key: K): V? {
        val checkKey = key.toString()
        for (i in patterns.indices) {
            if (patterns[i].matcher(checkKey).matches()) return patternValues[i]
        }
        return super.get(key)
    }

    override  val keys: MutableSet<K>
        get() = super<HashMap>.keys as MutableSet<K>

    /**
     * Only records a case-insensitive pattern and its value, in parallel lists. A repeated key
     * adds a second entry that earlier matches shadow. The given value is returned, not any
     * previous one.
     */
    override fun put(key: K, value: V): V? {
        patterns.add(Pattern.compile(key.toString(), Pattern.CASE_INSENSITIVE))
        patternValues.add(value)
        return value
    }

    override  val size: Int
        get() = super<HashMap>.size

    override val values: MutableCollection<V>
        get() = super<HashMap>.values as MutableCollection<V>
}
