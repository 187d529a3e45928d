/*
 * Lists a lesson's learning objectives as ◎-marked bullets under a section heading, as one
 * lazy-list item.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.lordaza.adhyayan.data.Lesson
import com.lordaza.adhyayan.ui.components.Bullets
import com.lordaza.adhyayan.ui.components.SectionTitle

private class ObjectivesItem(private val lesson: Lesson) {
    @Composable fun LazyItemScope.Content() {
        SectionTitle("इस पाठ से आप सीखेंगे")
        Bullets(lesson.objectives, marker = "◎")
    }
}
