/*
 * Opens the lesson that a flashcard term belongs to by passing the term's lessonId to the view
 * model.
 */
package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.TermEntry

internal class FlashcardsOpenLessonClick(
    private val viewModel: AppViewModel,
    private val term: TermEntry,
) : () -> Unit {
    override fun invoke() {
        viewModel.openLesson(term.lessonId)
    }
}
