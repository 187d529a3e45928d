/*
 * Renders the common-mistakes section as a heading followed by one Panel with 11dp padding per
 * Mistake, each filled by LessonBodyMistakeContent using the shared colours.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lordaza.adhyayan.data.Lesson
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.SectionTitle

// List item showing the lesson's common mistakes, one panel each.
internal class LessonBodyMistakesItem(
  private val lesson: Lesson,
  private val col: AppColors
) {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    SectionTitle(
      title = "आम गलतियाँ"
    )
    // Panels follow the order of the list, and an empty mistakes list leaves only the heading.
    lesson.mistakes.forEach { m ->
      Panel(
        pad = 11.dp,
        content = { LessonBodyMistakeContent(m, col)() }
      )
      // A 6dp spacer follows every panel, including the last, so three mistakes give three gaps.
      Spacer(modifier = Modifier.height(6.dp))
    }
  }
}
