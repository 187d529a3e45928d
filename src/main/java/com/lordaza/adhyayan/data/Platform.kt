package com.lordaza.adhyayan.data

/** Read a bundled asset as UTF-8 text. */
fun AssetSource.readText(path: String): String =
    open(path).use { it.readBytes().toString(Charsets.UTF_8) }

/**
 * "#eaf0ff" / "eaf0ff" → opaque ARGB int. Invalid input → neutral grey.
 */
fun hexToArgb(hex: String): Int {
    val cleaned = hex.trim().removePrefix("#")
    // The length is not checked, so "fff" is read as 0x000FFF.
    val rgb = cleaned.toLongOrNull(16) ?: 0x888888L
    return ((0xFFL shl 24) or rgb).toInt()
}

/**
 * Blend a flat colour toward white by a fixed amount, keep it opaque.
 * Invalid hex → neutral grey (same as [hexToArgb]).
 */
fun tintOf(hex: String): Int {
    val rgb = (hex.trim().removePrefix("#").toLongOrNull(16)) ?: 0x888888L
    // Each channel moves 88% of the way toward 255, e.g. 0 becomes 224 and 0x88 (136) becomes 241.
    fun mix(c: Long): Long = Math.round(c + (255 - c) * 0.88)
    val r = mix((rgb shr 16) and 0xFF)
    val g = mix((rgb shr 8) and 0xFF)
    val b = mix(rgb and 0xFF)
    return ((0xFFL shl 24) or (r shl 16) or (g shl 8) or b).toInt()
}
