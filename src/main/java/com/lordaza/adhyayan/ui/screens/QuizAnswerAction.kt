/*
 * Binds two indices into a no-argument callback that calls quizAnswer.
 */
package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel

internal class QuizAnswerAction(private val vm: AppViewModel, private val i: Int, private val oi: Int) : () -> Unit {
    override fun invoke() = vm.quizAnswer(i, oi)
}
