/*
 * Text-change callback that writes each new query string into the shared state.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

internal class RevisionQueryChange(
    private val queryState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        queryState.value = it
    }
}
