/*
 * Callback that flips the shared open flag; two calls return it to its start value.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

internal class RevisionOpenToggle(
    private val openState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        openState.value = !openState.value
    }
}
