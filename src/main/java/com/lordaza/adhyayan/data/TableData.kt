/*
 * Holds a titled table: header labels plus rows of string cells.
 */
package com.lordaza.adhyayan.data

data class TableData(val title: String, val headers: List<String>, val rows: List<List<String>>)
