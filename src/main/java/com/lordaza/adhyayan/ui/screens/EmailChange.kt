/*
 * Stores the typed email into the shared state with surrounding whitespace trimmed.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

internal class EmailChange(private val email: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(it: kotlin.String) {
        email.value = it.trim()
    }
}
