package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.QuizSession

/**
 * Click action in [QuizResultScreen] that starts a new quiz from the questions of [q]
 * at the indices in [redo], with 60 seconds per question.
 */
internal class RedoQuizAction(
    private val redo: List<Int>,
    private val vm: AppViewModel,
    private val q: QuizSession
) : () -> Unit {
    override fun invoke() {
        // Every index must exist in q.questions, or this throws. Order and duplicates in redo
        // carry over.
        val newQuestions = redo.map { q.questions[it] }
        // Allows 60 seconds per question, so 4 questions give 240, and keeps negative and scale.
        vm.startQuiz(QuizSession(
            "${q.name} — दोहराव",
            newQuestions,
            q.negative,
            q.scale,
            newQuestions.size * 60
        ))
    }
}
