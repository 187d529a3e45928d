package com.lordaza.adhyayan.data

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

// The free forms of the field readers in Json.kt; a file of their own keeps their JVM names apart.
fun s(o: JsonObject, key: String): String = o.s(key)
fun sOrNull(o: JsonObject, key: String): String? = o.sOrNull(key)
fun i(o: JsonObject, key: String, default: Int = 0): Int = o.i(key, default)
fun dbl(o: JsonObject, key: String): Double? = o.dbl(key)
fun bool(o: JsonObject, key: String): Boolean = o.bool(key)
fun obj(o: JsonObject, key: String): JsonObject? = o.obj(key)
fun arr(o: JsonObject, key: String): JsonArray = o.arr(key)
fun sl(o: JsonObject, key: String): List<String> = o.sl(key)
fun objs(a: JsonArray): List<JsonObject> = a.objs()
