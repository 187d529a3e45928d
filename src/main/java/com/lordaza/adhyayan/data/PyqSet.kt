/*
 * Groups a list of PyqItem entries under a kind, title and note.
 */
package com.lordaza.adhyayan.data

data class PyqSet(
    val kind: String,
    val title: String,
    val note: String,
    val items: List<PyqItem>,
)
