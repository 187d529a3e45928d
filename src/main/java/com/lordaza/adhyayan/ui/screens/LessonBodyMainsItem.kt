package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.data.Lesson
import com.lordaza.adhyayan.ui.components.SectionTitle

// List item with the mains practice questions, each paired with its outline.
internal class LessonBodyMainsItem(
  private val lesson: Lesson
) {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    SectionTitle(
      title = "मुख्य परीक्षा अभ्यास",
      sub = "उत्तर लिखकर देखें, फिर रूपरेखा खोलें"
    )
    // Outlines pair with questions by index; a missing outline becomes an empty list rather than
    // throwing. i is zero-based.
    lesson.mains.forEachIndexed { i, q ->
      MainsQ(
        i = i,
        q = q,
        outline = lesson.mainsOutline.getOrElse(i) { emptyList() }
      )
    }
  }
}
