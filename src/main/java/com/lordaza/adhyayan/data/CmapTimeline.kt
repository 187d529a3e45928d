/*
 * Pairs a time label, kept as plain text rather than parsed, with its event.
 */
package com.lordaza.adhyayan.data

data class CmapTimeline(val whenText: String, val event: String)
