/*
 * Renders one Section: its title, then each paragraph as 16 sp text with 1.75 line height followed
 * by an 8 dp gap, then its bullets if there are any.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.data.Section
import com.lordaza.adhyayan.ui.components.Bullets
import com.lordaza.adhyayan.ui.components.SectionTitle
import com.lordaza.adhyayan.ui.components.Txt

private class LessonBodySectionItem(private val section: Section) {
  @Composable
  operator fun invoke(itemScope: LazyItemScope) {
    SectionTitle(section.title)
    section.paragraphs.forEach { para ->
      Txt(para, size = 16.sp, lineHeight = 1.75f)
      Spacer(Modifier.height(8.dp))
    }
    // An empty bullets list draws nothing, so a section can be paragraphs alone.
    if (section.bullets.isNotEmpty()) Bullets(section.bullets, size = 15.5.sp)
  }
}
