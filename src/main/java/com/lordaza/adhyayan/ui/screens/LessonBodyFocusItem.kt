/*
 * Draws the exam-focus block: a fixed title, then a panel tinted with the accent colours that
 * holds up to two labelled bullet lists from the lesson, focusPrelims first and focusMains second.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.data.Lesson
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Bullets
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.SectionTitle
import com.lordaza.adhyayan.ui.components.Txt

private class LessonBodyFocusItem(private val col: AppColors, private val lesson: Lesson) {
  @Composable
  operator fun invoke(itemScope: LazyItemScope) {
    SectionTitle("परीक्षा में क्या पूछा जाता है")
    Panel(bg = col.accentSoft, border = col.accent) {
      // An empty list is skipped along with its heading. If both lists are empty, the panel still
      // appears, with nothing inside it.
      if (lesson.focusPrelims.isNotEmpty()) {
        Txt("प्रारंभिक परीक्षा", color = col.accent, size = 13.sp, weight = FontWeight.Bold)
        Bullets(lesson.focusPrelims, size = 14.sp)
      }
      if (lesson.focusMains.isNotEmpty()) {
        // This gap belongs to the mains block, so a mains list shown on its own still starts with
        // 8 dp of space.
        Spacer(Modifier.height(8.dp))
        Txt("मुख्य परीक्षा", color = col.accent, size = 13.sp, weight = FontWeight.Bold)
        Bullets(lesson.focusMains, size = 14.sp)
      }
    }
  }
}
