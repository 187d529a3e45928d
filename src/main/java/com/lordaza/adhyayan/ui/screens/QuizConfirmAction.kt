/*
 * A no-argument callback that clears the exit flag, then sets the confirm flag.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

internal class QuizConfirmAction(private val exit: MutableState<Boolean>, private val confirm: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { exit.value = false; confirm.value = true }
}
