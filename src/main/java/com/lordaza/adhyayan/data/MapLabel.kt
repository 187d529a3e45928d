package com.lordaza.adhyayan.data

/** A text label at (x, y) in the map's own coordinates. */
class MapLabel(val text: String, val x: Float, val y: Float)
