/*
 * Holds a named place with its description and coordinates, longitude before latitude.
 */
package com.lordaza.adhyayan.data

data class CmapLocation(
    val name: String,
    val lon: Double,
    val lat: Double,
    val description: String,
)
