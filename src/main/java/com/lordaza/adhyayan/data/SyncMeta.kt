/*
 * Holds sync bookkeeping (rev, owner, dirty, at, loggedOut) and converts it to and from a JSON
 * object string.
 */
package com.lordaza.adhyayan.data

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// ===== Sync =====
data class SyncMeta(val rev: Int = 0, val owner: Int = 0, val dirty: Boolean = false, val at: Long = 0, val loggedOut: Boolean = false) {
    /**
     * Writes the same five keys that parse reads back.
     */
    fun toJson() = buildJsonObject { put("rev", rev); put("owner", owner); put("dirty", dirty); put("at", at); put("loggedOut", loggedOut) }.toString()
    companion object {
        // Empty, null or malformed input yields the default meta
        fun parse(s: String?): SyncMeta {
            if (s.isNullOrEmpty()) return SyncMeta()
            return try {
                // A JSON value that is not an object fails this cast and ends in the catch, giving
                // the default meta.
                val o = parseJson(s) as JsonObject
                // at is read as a double and truncated to Long, and a null from dbl becomes 0.
                SyncMeta(o.i("rev"), o.i("owner"), o.bool("dirty"), (o.dbl("at") ?: 0.0).toLong(), o.bool("loggedOut"))
            } catch (e: Exception) { SyncMeta() }
        }
    }
}
