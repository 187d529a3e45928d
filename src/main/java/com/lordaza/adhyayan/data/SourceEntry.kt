/*
 * Holds a named source with its url and a desc text.
 */
package com.lordaza.adhyayan.data

data class SourceEntry(val name: String, val url: String, val desc: String)
