/*
 * Sets flipped to true. Unlike the flip toggle, repeated calls leave the card revealed.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

internal class FlashcardsRevealClick(private val flipped: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flipped.value = true
    }
}
