/*
 * Marks the current card as known by bumping the known tally and the index, then showing the next
 * card unflipped. It then calls viewModel.logActivity with 1.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.lordaza.adhyayan.AppViewModel

internal class FlashcardsKnownClick(
    private val viewModel: AppViewModel,
    private val known: MutableIntState,
    private val index: MutableIntState,
    private val flipped: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        known.intValue++
        index.intValue++
        flipped.value = false
        viewModel.logActivity(1)
    }
}
