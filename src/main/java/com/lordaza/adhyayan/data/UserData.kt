package com.lordaza.adhyayan.data

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

/**
 * JsonNull yields null here, since its content would otherwise read as "null".
 */
private fun JsonPrimitive.contentOrNullSafe(): String? =
    if (this is JsonNull) null else content

/** Reads a primitive as Int whether authored as JSON number (5) or a stringified value ("5"). */
private fun JsonPrimitive.intSafe(): Int =
    if (this is JsonNull) 0
    else content.toIntOrNull() ?: content.toDoubleOrNull()?.toInt() ?: 0
