package com.lordaza.adhyayan.data

/** Announcement banner. */
data class Announcement(
    val id: String,
    val text: String,
    val style: String,
    val link: String,
    val linkText: String,
)
