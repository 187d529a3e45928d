/*
 * Callable click handler that clears one question's answer by sending -1 to quizAnswer.
 */
package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel

internal class ClearAnswerAction(
    private val vm: AppViewModel,
    private val questionIndex: Int,
) : () -> Unit {
    override fun invoke() { vm.quizAnswer(questionIndex, -1) }
}
