package com.lordaza.adhyayan.data

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Serializes the student's profile fields for the offline cache; the
 *  token is not part of it. */
fun Student.toCacheJson(): String = buildJsonObject {
    put("id", id); put("name", name); put("district", district)
    // Writes an explicit null instead of leaving the key out, so the cached object always has an
    // email field.
    if (email != null) put("email", email) else put("email", JsonNull)
    put("hasEmail", hasEmail); put("hasPass", hasPass); put("since", since)
}.toString()

/** Rebuilds a student from the cached JSON, without a token. Null on
 *  empty or corrupt input. */
fun studentFromCache(json: String?): Student? {
    if (json.isNullOrEmpty()) return null
    return try {
        // A valid document that is not a JSON object, such as an array, fails this cast and ends
        // up as null below.
        val o = parseJson(json) as JsonObject
        Student(
            id = o.i("id"),
            name = o.s("name"),
            district = o.s("district"),
            mobile = o.sOrNull("mobile"),
            email = o.sOrNull("email"),
            hasEmail = o.bool("hasEmail"),
            hasPass = o.bool("hasPass"),
            since = o.s("since"),
        )
    } catch (_: Exception) {
        // Any exception from parsing, the cast or a field read gives null instead of reaching the
        // caller.
        null
    }
}
