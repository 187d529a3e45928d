/*
 * Lists a lesson's sources under a heading, each as a bulleted name followed by its URL in smaller
 * muted text.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.data.Lesson
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.SectionTitle
import com.lordaza.adhyayan.ui.components.Txt

private class SourcesItem(private val lesson: Lesson) {
    @Composable fun LazyItemScope.Content() {
        SectionTitle("स्रोत")
        // Each source adds two rows, name then URL; an empty source list leaves only the heading.
        for (s in lesson.sources) { Txt("• ${s.name}", Modifier.padding(vertical = 2.dp), size = 13.5.sp); Muted(s.url, size = 11.5.sp) }
    }
}
