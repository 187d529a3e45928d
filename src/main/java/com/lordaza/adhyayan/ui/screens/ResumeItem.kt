/*
 * Draws a clickable panel in a lazy list that reopens the last lesson, or the next lesson when
 * there is no last one. The chosen lesson goes to OpenLessonAction as the click handler. The panel
 * shows a heading, the lesson title, and a line built from content.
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

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.Lesson
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.Txt

/** Continue the last lesson, or start the next one if there is none. */
internal class ResumeItem(
    private val last: Lesson?, private val nextLesson: Lesson?,
    private val vm: AppViewModel, private val col: AppColors, private val content: Content,
) {
    @Composable
    fun LazyItemScope.invoke() {
        Spacer(Modifier.height(12.dp))
        // The last lesson wins when both are set. For example, with last = null and nextLesson =
        // L, the panel shows L under the start-first-lesson heading.
        val resumeLesson = last ?: nextLesson
        // When both lessons are null, only the spacer is drawn.
        if (resumeLesson != null) {
            Panel(onClick = OpenLessonAction(vm, resumeLesson)) {
                Txt(if (last != null) "जहाँ छोड़ा था वहीं से पढ़ें" else "पहला पाठ शुरू करें",
                    color = col.brand, size = 12.sp, weight = FontWeight.Bold)
                Txt(resumeLesson.title, size = 17.sp, weight = FontWeight.Bold, lineHeight = 1.35f)
                // The muted line joins the subject's Hindi name and the minutes from content.
                Muted("${content.subject(resumeLesson.subject).hi} · ${content.minutes(resumeLesson)} मिनट")
            }
        }
    }
}
