/*
 * Callable handler that closes the confirmation first, then asks the view model to finish the
 * quiz.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

import com.lordaza.adhyayan.AppViewModel

internal class ConfirmFinishAction(
    private val vm: AppViewModel,
    private val confirm: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        confirm.value = false
        vm.finishQuiz()
    }
}
