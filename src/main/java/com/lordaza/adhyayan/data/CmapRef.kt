package com.lordaza.adhyayan.data

/** A reference article. */
data class CmapRef(
    val id: String,
    val title: String,
    val url: String,
    val description: String,
)
