/*
 * Shows a chapter's procedure steps under a section title as a numbered list.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.data.CmapChapter
import com.lordaza.adhyayan.ui.components.NumberedList
import com.lordaza.adhyayan.ui.components.SectionTitle

internal class ChapterStepsItem(
    private val ch: CmapChapter,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        SectionTitle("प्रक्रिया — चरण-दर-चरण")
        // ch.steps is passed unchanged, so any ordering comes from the chapter data.
        NumberedList(ch.steps, size = 15.sp)
    }
}
