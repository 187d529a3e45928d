/*
 * Renders only the heading above the chapter test, and the question count in its subtitle is read
 * from lesson.questions on each composition.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.data.Lesson
import com.lordaza.adhyayan.ui.components.SectionTitle

// List item heading the chapter test with its question count.
internal class LessonBodyTestHeaderItem(
  private val lesson: Lesson
) {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    // With no questions, the subtitle starts with 0.
    SectionTitle(
      title = "अध्याय टेस्ट",
      sub = "${lesson.questions.size} प्रश्न — उत्तर चुनते ही व्याख्या दिखेगी"
    )
  }
}
