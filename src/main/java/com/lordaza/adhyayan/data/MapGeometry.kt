package com.lordaza.adhyayan.data

/** The whole map, ready to draw. */
class MapGeometry(
    val x: Float,
    val y: Float,
    val w: Float,
    val h: Float,
    /** (x, y) pin positions. */
    val pins: List<Pair<Float, Float>>,
    val shapes: List<MapShape>,
    val seaLabels: List<MapLabel>,
)
