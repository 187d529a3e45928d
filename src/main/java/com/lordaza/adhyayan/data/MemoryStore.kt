/*
 * Keeps KeyValueStore entries in a plain HashMap that lives only as long as this instance.
 */
package com.lordaza.adhyayan.data

class MemoryStore : KeyValueStore {
    private val map = HashMap<String, String>()
    override fun get(key: String): String? = map[key]
    override fun put(key: String, value: String?) {
        if (value == null) map.remove(key) else map[key] = value
    }
}
