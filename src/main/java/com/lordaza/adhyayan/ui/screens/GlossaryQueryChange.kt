/*
 * Writes each received string straight into the query state.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

internal class GlossaryQueryChange(
    private val q: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        q.value = it
    }
}
