package com.lordaza.adhyayan.data

/** Tone colours for light and dark mode. */
data class ToneColors(val light: List<Int>, val dark: List<Int>)
