/*
 * Click handler that flips a shared Boolean state between open and closed.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

internal class ChapterQaToggle(
    private val state: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        state.value = !state.value
    }
}
