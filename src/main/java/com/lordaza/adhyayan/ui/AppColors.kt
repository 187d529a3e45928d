package com.lordaza.adhyayan.ui

import androidx.compose.ui.graphics.Color

/**
 * न्यूट्रल सतहें चुने टोन से, brand/accent/hero प्रीसेट से, light/dark के अनुसार उपयुक्त सेट।
 */
class AppColors(
    val dark: Boolean,
    val bg: Color, val paper: Color, val paper2: Color, val ink: Color, val ink2: Color,
    val muted: Color, val faint: Color, val border: Color, val border2: Color,
    val brand: Color, val brandSoft: Color,
    val accent: Color, val accentSoft: Color,
    val hero: Color, val hl: Color,
    val ok: Color, val okSoft: Color,
    val bad: Color, val badSoft: Color,
    val info: Color, val infoSoft: Color,
)
