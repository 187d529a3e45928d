/*
 * Wraps LessonQuiz as a lazy-list item and passes it the view model and the lesson unchanged.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Lesson

// List item holding the chapter quiz.
internal class LessonBodyQuizItem(
  private val vm: AppViewModel,
  private val lesson: Lesson
) {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    // The lesson is passed under LessonQuiz's parameter name l.
    LessonQuiz(
      vm = vm,
      l = lesson
    )
  }
}
