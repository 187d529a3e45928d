package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.Route

/**
 * Click action in [QuizResultScreen] that returns to the practice screen.
 */
internal class GoPracticeAction(
    private val vm: AppViewModel
) : () -> Unit {
    override fun invoke() {
        // This is the same navigation as the button in QuizResultEmpty.
        vm.goTop(Route.Practice)
    }
}
