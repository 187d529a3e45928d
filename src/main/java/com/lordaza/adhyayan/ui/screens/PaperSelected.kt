/*
 * Click handler that stores its paper key into the shared paper state.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

internal class PaperSelected(
    private val k: String,
    private val paper: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        paper.value = k
    }
}
