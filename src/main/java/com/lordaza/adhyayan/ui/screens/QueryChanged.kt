/*
 * Text-change callback that copies each new input string into the query state.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

internal class QueryChanged(
    private val q: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        q.value = p1
    }
}
