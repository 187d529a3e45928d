/*
 * Holds a subject's id, hi/en labels, desc, color values, apt flag.
 */
package com.lordaza.adhyayan.data

data class Subject(val id: String, val hi: String, val en: String, val desc: String, val color: Int, val tint: Int, val apt: Boolean)
