/*
 * Renders the quick-revision section: a heading, then a panel whose body LessonBodyRevisionContent
 * builds from the lesson summary.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.data.Lesson
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.SectionTitle

// List item showing the lesson's quick revision summary.
internal class LessonBodyRevisionItem(
  private val col: AppColors,
  private val lesson: Lesson
) {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    SectionTitle(
      title = "त्वरित दोहराव"
    )
    // Brand colours set both the fill and the border, which sets this panel apart from the facts
    // panel's paper2 fill.
    Panel(
      bg = col.brandSoft,
      border = col.brand,
      content = { LessonBodyRevisionContent(lesson)() }
    )
  }
}
