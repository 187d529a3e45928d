package com.lordaza.adhyayan.data

/** One table row: a term, its meaning and a caution. */
data class CmapRow(
    val term: String,
    val meaning: String,
    val caution: String,
)
