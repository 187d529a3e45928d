/*
 * Immutable value pairing a wrong string with its right counterpart.
 */
package com.lordaza.adhyayan.data

data class Mistake(val wrong: String, val right: String)
