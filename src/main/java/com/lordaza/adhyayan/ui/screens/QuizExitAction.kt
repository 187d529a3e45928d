/*
 * A no-argument callback that clears the exit flag, then calls quizExitWithoutSubmit on the view
 * model.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

import com.lordaza.adhyayan.AppViewModel

internal class QuizExitAction(private val vm: AppViewModel, private val exit: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { exit.value = false; vm.quizExitWithoutSubmit() }
}
