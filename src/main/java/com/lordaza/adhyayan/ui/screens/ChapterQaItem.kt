/*
 * Renders one tappable question card whose answer shows or hides when the panel is clicked,
 * followed by an 8 dp gap.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lordaza.adhyayan.data.CmapQA
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Panel

internal class ChapterQaItem(
    private val key: String,
    private val col: AppColors,
) {

    @Composable
    operator fun invoke(qa: CmapQA) {
        // Starts collapsed again whenever the chapter key or the question changes.
        val open = remember(key, qa.question) { mutableStateOf(false) }
        // Keyed on open, the same toggle is reused across recompositions and replaced only when
        // the flag itself is recreated.
        val toggle = remember(open) { ChapterQaToggle(open) }
        Panel(pad = 12.dp, onClick = toggle) {
            // The body reads the same flag the toggle writes.
            ChapterQaAnswerContent(qa, col, open)()
        }
        Spacer(Modifier.height(8.dp))
    }
}
