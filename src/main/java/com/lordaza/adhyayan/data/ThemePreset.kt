package com.lordaza.adhyayan.data

/** App theme preset: brand, accent, hero and highlight colours plus a tone. */
data class ThemePreset(val id: String, val name: String, val brand: Int, val accent: Int, val hero: Int, val hl: Int, val tone: String)
