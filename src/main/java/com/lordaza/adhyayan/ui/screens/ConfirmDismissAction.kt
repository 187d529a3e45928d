/*
 * Callable handler that closes the confirmation by setting the shared Boolean state false.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

internal class ConfirmDismissAction(
    private val confirm: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { confirm.value = false }
}
