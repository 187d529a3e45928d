/*
 * Callback that flips the shared only-done flag, so each call reverses the previous one.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

internal class RevisionOnlyDoneToggle(
    private val onlyDoneState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onlyDoneState.value = !onlyDoneState.value
    }
}
