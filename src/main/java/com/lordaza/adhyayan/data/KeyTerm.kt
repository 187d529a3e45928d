/*
 * Immutable value holding a term string with its en and def strings.
 */
package com.lordaza.adhyayan.data

data class KeyTerm(val term: String, val en: String, val def: String)
