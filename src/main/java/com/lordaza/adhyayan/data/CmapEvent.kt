/*
 * Holds one event's date, title, status, description and reference id, all as strings.
 */
package com.lordaza.adhyayan.data

data class CmapEvent(
    val date: String,
    val title: String,
    val status: String,
    val description: String,
    val refId: String,
)
