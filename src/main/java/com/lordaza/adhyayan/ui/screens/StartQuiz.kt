/*
 * Builds a quiz from the filtered questions for the current tab and year. It then starts the quiz
 * on the view model, or shows a toast when no session comes back.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.PyqItem
import com.lordaza.adhyayan.data.QuizPools
import com.lordaza.adhyayan.data.QuizSession

internal class StartQuiz(
    private val filtered: List<PyqItem>,
    private val vm: AppViewModel,
    private val year: MutableState<Int>,
    private val tab: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // A single year is a full timed paper; year 0 is a shuffled selection of 25 questions
        val session: QuizSession? = QuizPools.fromPyq(
            tab.value,
            filtered,
            buildString {
                // Every tab other than "csat" gets the GS title.
                append(if (tab.value == "csat") "UPSC CSAT" else "UPSC GS")
                append(if (year.value != 0) " ${year.value}" else " — चयनित प्रश्न")
            },
            year.value == 0,
            if (year.value != 0) null else 25,
            if (year.value != 0) 120 else null,
        )
        if (session == null) vm.toast("इस चयन में प्रश्न नहीं हैं") else vm.startQuiz(session)
    }
}
