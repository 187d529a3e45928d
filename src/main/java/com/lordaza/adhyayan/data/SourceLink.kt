package com.lordaza.adhyayan.data

/** A lesson's source: a name and its link. */
data class SourceLink(val name: String, val url: String)
