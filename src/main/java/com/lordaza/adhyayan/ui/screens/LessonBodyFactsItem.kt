/*
 * Renders a section heading and then a panel filled with col.paper2, whose body
 * LessonBodyFactsContent builds from the same lesson.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.data.Lesson
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.SectionTitle

// List item showing the lesson's facts to remember.
internal class LessonBodyFactsItem(
  private val col: AppColors,
  private val lesson: Lesson
) {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    SectionTitle(
      title = "याद रखने योग्य तथ्य"
    )
    // The content lambda builds a new LessonBodyFactsContent each time it runs and calls it at
    // once.
    Panel(
      bg = col.paper2,
      content = { LessonBodyFactsContent(lesson)() }
    )
  }
}
