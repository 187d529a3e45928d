/*
 * Composes the body of one lesson search result. It has no container of its own, so the pill row,
 * title and snippet stack in whatever column the caller provides. Content supplies both the pill's
 * subject label and the snippet. Because it reads qState.value, any change to the query recomposes
 * it.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.Lesson
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.SubjectPill
import com.lordaza.adhyayan.ui.components.Txt

//  Lesson result body — subject pill row, title and matching snippet.

class SearchLessonBody(
    private val lesson: Lesson,
    private val content: Content,
    private val qState: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // content.subject turns the lesson's subject key into what the pill displays. The
            // category follows as muted 12 sp text after an 8 dp gap.
            SubjectPill(content.subject(lesson.subject))
            Spacer(Modifier.width(8.dp))
            Muted(lesson.category, size = 12.sp)
        }

        Spacer(Modifier.height(4.dp))

        // lineHeight is passed as the bare float 1.35f rather than as sp; Txt decides how it is
        // applied.
        Txt(
            text = lesson.title,
            size = 15.5.sp,
            weight = FontWeight.Bold,
            lineHeight = 1.35f,
        )

        // The snippet is recomputed from the current query on every recomposition and is capped at
        // three lines. When it comes back empty, the muted line is left out, so the result shows
        // only the pill row and the title.
        val snippet = content.snippet(lesson, qState.value)
        if (snippet.length > 0) {
            Muted(snippet, size = 12.5.sp, maxLines = 3)
        }
    }
}
