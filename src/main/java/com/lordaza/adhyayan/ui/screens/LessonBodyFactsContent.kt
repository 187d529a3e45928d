package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.data.Lesson
import com.lordaza.adhyayan.ui.components.Bullets

// Panel content of the "facts to remember" section: the lesson's facts as starred bullets.
internal class LessonBodyFactsContent(
  private val lesson: Lesson
) {
  @Composable
  operator fun invoke() {
    // The star mark sets facts apart from the summary list, which uses Bullets' default mark.
    Bullets(
      items = lesson.facts,
      size = 15.sp,
      marker = "★"
    )
  }
}
