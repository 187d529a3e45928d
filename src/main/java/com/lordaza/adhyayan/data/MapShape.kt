package com.lordaza.adhyayan.data

/** One drawable path of the map. */
class MapShape(
    val cls: String,
    val pathData: String,
    val stroke: String?,
    val evenOdd: Boolean,
)
