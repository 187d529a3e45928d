/*
 * Renders the lesson's timeline under a fixed title, one row per entry in list order, each pairing
 * a bold brand-coloured year with its event text.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.data.Lesson
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.SectionTitle
import com.lordaza.adhyayan.ui.components.Txt

private class LessonBodyTimelineItem(private val lesson: Lesson, private val col: AppColors) {
  @Composable
  operator fun invoke(itemScope: LazyItemScope) {
    SectionTitle("समयरेखा")
    lesson.timeline.forEach { t ->
      Row(Modifier.fillMaxWidth().padding(vertical = 5.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // The fixed 86 dp width lines up every year in one column, and weight(1f) gives the event
        // all the width that is left.
        Txt(t.year, size = 14.sp, weight = FontWeight.Bold, color = col.brand, modifier = Modifier.width(86.dp))
        Txt(t.event, size = 14.5.sp, modifier = Modifier.weight(1f))
      }
    }
  }
}
