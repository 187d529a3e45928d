package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.Route
import com.lordaza.adhyayan.ui.components.Btn
import com.lordaza.adhyayan.ui.components.Empty

/**
 * `item { ... }` content of [QuizResultScreen]'s list when there is no result: an empty
 * notice and a button back to practice.
 */
internal class QuizResultEmpty(
    private val vm: AppViewModel
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // This is shown in place of a result, with the button below it.
        Empty("कोई परिणाम नहीं है।")
        // Navigates the same way as GoPracticeAction.
        Btn("अभ्यास पर जाएँ", { vm.goTop(Route.Practice) })
    }
}
