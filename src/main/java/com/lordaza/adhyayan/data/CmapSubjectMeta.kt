package com.lordaza.adhyayan.data

/** Catalog row (metadata only). */
data class CmapSubjectMeta(
    val id: String,
    val hi: String,
    val en: String,
    val chapters: Int,
    val topics: Int,
    val questions: Int,
    val maps: Int,
    val articles: Int,
    val collections: List<Pair<String, Int>>,
)
