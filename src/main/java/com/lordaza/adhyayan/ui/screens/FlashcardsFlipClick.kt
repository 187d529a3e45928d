/*
 * Toggles the card between its two faces by inverting the shared flipped state on each call.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

internal class FlashcardsFlipClick(private val flipped: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flipped.value = !flipped.value
    }
}
