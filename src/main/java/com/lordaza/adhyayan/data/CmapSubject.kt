package com.lordaza.adhyayan.data

/** One subject with its collections and chapters. */
data class CmapSubject(
    val id: String,
    val hi: String,
    val en: String,
    val policy: String,
    val collections: List<Pair<String, String>>,
    val chapters: List<CmapChapter>,
)
