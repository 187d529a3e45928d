package com.lordaza.adhyayan.data

/** Synchronous string key/value store; putting a null value removes the key. */
interface KeyValueStore {
    /**
     * Returns null when the key is absent or was removed by a null put.
     */
    fun get(key: String): String?
    fun put(key: String, value: String?)
}
