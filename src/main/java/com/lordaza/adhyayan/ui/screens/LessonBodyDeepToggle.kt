/*
 * Draws a small gap, then a full-width outline button whose label shows how many of the lesson's
 * sections are marked deep; tapping it sets the caller's deepState to true.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lordaza.adhyayan.data.Lesson
import com.lordaza.adhyayan.ui.components.Btn

private class LessonBodyDeepToggle(private val lesson: Lesson, private val deepState: MutableState<Boolean>) {
  @Composable
  operator fun invoke(itemScope: LazyItemScope) {
      Spacer(Modifier.height(6.dp))
      // The count is taken again on each recomposition. For example, three sections with deep set
      // give 3 in the label, and zero is shown as it is.
      val deepCount = lesson.sections.count { it.deep }
      Btn("गहन पाठ दिखाएँ ($deepCount अनुभाग)", onClick = { deepState.value = true }, kind = "outline", full = true)
    }
}
