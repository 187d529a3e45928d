package com.lordaza.adhyayan.ui.screens

import androidx.compose.ui.graphics.Color

/** Colours used to draw the map. */
internal class MapPalette(
    val sea: Color,
    val land: Color,
    val edge: Color,
    val focus: Color,
    val focusEdge: Color,
    val river: Color,
    val grid: Color,
    val seaLbl: Color,
    val halo: Color,
)
