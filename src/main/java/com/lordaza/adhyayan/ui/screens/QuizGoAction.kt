/*
 * Binds one index into a no-argument callback that calls quizGo.
 */
package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel

internal class QuizGoAction(private val vm: AppViewModel, private val k: Int) : () -> Unit {
    override fun invoke() = vm.quizGo(k)
}
