/*
 * Holds a topic title with its ordered list of text points.
 */
package com.lordaza.adhyayan.data

data class CmapTopic(
    val title: String,
    val points: List<String>,
)
