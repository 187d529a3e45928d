package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.data.Lesson
import com.lordaza.adhyayan.ui.components.Bullets

// Panel content of the quick revision section: the lesson's summary as bullets.
internal class LessonBodyRevisionContent(
  private val lesson: Lesson
) {
  @Composable
  operator fun invoke() {
    // No mark is passed, so Bullets uses its default, unlike the starred facts list.
    Bullets(
      items = lesson.summary,
      size = 15.sp
    )
  }
}
