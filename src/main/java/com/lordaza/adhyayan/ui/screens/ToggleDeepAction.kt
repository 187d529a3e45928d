/*
 * Flips the deep flag on each invoke, so two calls restore it.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

internal class ToggleDeepAction(private val deep: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { deep.value = !deep.value }
}
