package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

/** Flips the open state of a mains question. */
private class MainsQToggle(
    private val open: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Writing the MutableState recomposes every reader of it; two calls restore the original
     * value.
     */
    override fun invoke() { open.value = !open.value }
}
