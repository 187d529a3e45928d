/*
 * Click handler that resets the shared paper filter to the "all" value.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

internal class AllPaperSelected(
    private val paper: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        paper.value = "all"
    }
}
