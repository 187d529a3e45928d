package com.lordaza.adhyayan

import android.content.SharedPreferences
import com.lordaza.adhyayan.data.KeyValueStore

/** [KeyValueStore] backed by SharedPreferences; a null value removes the key. */
internal class PrefsStore(private val p: SharedPreferences) : KeyValueStore {

    override fun get(key: String): String? = p.getString(key, null)

    override fun put(key: String, value: String?) {
        // apply() writes to disk asynchronously, yet an immediate get() already sees the new
        // value.
        p.edit().apply { if (value == null) remove(key) else putString(key, value) }.apply()
    }
}
