package com.lordaza.adhyayan.data

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

/** Parses JSON text; malformed input throws. */
fun parseJson(text: String): JsonElement = Json.parseToJsonElement(text)

/** A missing key, JsonNull or a non-primitive reads as absent. */
private fun JsonObject.prim(key: String): JsonPrimitive? = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }

fun JsonObject.s(key: String): String = sOrNull(key) ?: ""
fun JsonObject.sOrNull(key: String): String? = prim(key)?.content
fun JsonObject.i(key: String, default: Int = 0): Int =
    prim(key)?.content?.let { it.toIntOrNull() ?: it.toDoubleOrNull()?.toInt() } ?: default
fun JsonObject.dbl(key: String): Double? = prim(key)?.content?.toDoubleOrNull()
fun JsonObject.bool(key: String): Boolean = prim(key)?.booleanOrNull ?: false
fun JsonObject.obj(key: String): JsonObject? = this[key] as? JsonObject
fun JsonObject.arr(key: String): JsonArray = this[key] as? JsonArray ?: JsonArray(emptyList())
fun JsonObject.sl(key: String): List<String> = arr(key).asStringList()
fun JsonArray.objs(): List<JsonObject> = filterIsInstance<JsonObject>()

/** The primitive items of an array as text; anything else gives an empty list. */
fun JsonElement.asStringList(): List<String> =
    (this as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.takeIf { p -> p !is JsonNull }?.content }.orEmpty()
