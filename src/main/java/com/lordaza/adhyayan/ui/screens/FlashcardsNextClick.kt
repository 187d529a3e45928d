/*
 * Skips to the next card without counting it as known. It advances index and clears flipped, so
 * the next card starts unflipped.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class FlashcardsNextClick(
    private val index: MutableIntState,
    private val flipped: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        index.intValue++
        flipped.value = false
    }
}
