/*
 * Stores edited password text as typed, without trimming or filtering.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

class RegisterPassChange(
    private val pass: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) { pass.value = it }
}
