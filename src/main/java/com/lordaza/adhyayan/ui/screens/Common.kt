/*
 * Shared screen helpers. Lazy-list extensions emit a list as single items, as two-per-row grid
 * rows, or as lesson rows with dividers. A subject tile shows lesson progress, and two functions
 * format second counts. Completion is read from vm.user.completed, and taps go through vm.navigate
 * or vm.openLesson.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.Route
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.Lesson
import com.lordaza.adhyayan.data.Subject
import com.lordaza.adhyayan.ui.LocalColors
import com.lordaza.adhyayan.ui.subjColor
import com.lordaza.adhyayan.ui.subjTint
import com.lordaza.adhyayan.ui.components.LessonRow
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.ProgressBar
import com.lordaza.adhyayan.ui.components.Rule
import com.lordaza.adhyayan.ui.components.Txt

/**
 * Emits one lazy item per element, looked up by index with no key, so items are tracked by
 * position.
 */
fun <T> LazyListScope.listItems(list: List<T>, content: @Composable (T) -> Unit) {
    items(list.size) { i -> content(list[i]) }
}

/** Two-column grid of items; an odd last item gets an empty filler cell. */
fun <T> LazyListScope.grid2(list: List<T>, content: @Composable (T) -> Unit) {
    // Pairs elements into rows, so 5 items become rows of 2, 2 and 1.
    val rows = list.chunked(2)
    items(rows.size) { r ->
        Row(Modifier.fillMaxWidth().padding(bottom = 10.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
            for (item in rows[r]) Box(Modifier.weight(1f)) { content(item) }
            // The empty weighted box keeps a lone last item at half width instead of stretching
            // across the row.
            if (rows[r].size == 1) Box(Modifier.weight(1f))
        }
    }
}

/** Grid tile for a subject with its lesson progress. */
@Composable
fun SubjectCard(vm: AppViewModel, c: Content, s: Subject) {
    val C = LocalColors.current
    val ml = c.lessonsOf(s.id)
    // Counts the subject's lessons whose id is in the user's completed set.
    val done = ml.count { vm.user.completed.contains(it.id) }
    Panel(onClick = { vm.navigate(Route.Subject(s.id)) }, pad = 12.dp) {
        // The badge shows only the first character of the subject's name.
        Box(Modifier.size(38.dp).clip(RoundedCornerShape(11.dp)).background(subjTint(s, C)), contentAlignment = Alignment.Center) { Txt(s.hi.take(1), size = 18.sp, color = subjColor(s, C), weight = FontWeight.ExtraBold, lineHeight = 1.1f) }
        Spacer(Modifier.height(8.dp))
        Txt(s.hi, size = 16.sp, weight = FontWeight.Bold, maxLines = 1, lineHeight = 1.3f)
        Muted("${ml.size} अध्याय · ${c.questionCount(s.id)} प्रश्न", size = 12.sp, maxLines = 1)
        Spacer(Modifier.height(8.dp))
        // The empty check avoids dividing by zero. For example, 3 done of 12 lessons gives a bar
        // at 0.25.
        ProgressBar(if (ml.isEmpty()) 0f else done.toFloat() / ml.size, color = subjColor(s, C), height = 5.dp)
    }
}

fun LazyListScope.lessonItems(vm: AppViewModel, c: Content, lessons: List<Lesson>, showSubject: Boolean = false, numbered: Boolean = true) {
    // The position i is passed to LessonRow along with the lesson's completion state, minutes and
    // subject.
    itemsIndexed(lessons) { i, l ->
        LessonRow(l, i, vm.user.completed.contains(l.id), c.minutes(l), c.subject(l.subject), { vm.openLesson(l.id) }, showSubject = showSubject)
        // A divider follows every row, including the last.
        Rule()
    }
}

/** Seconds formatted as MM:SS. */
fun mmss(sec: Int): String {
    // Negative input is clamped to zero. Minutes are not capped at 59, so 125 gives 02:05 and 3725
    // gives 62:05.
    val s = sec.coerceAtLeast(0); val m = s / 60; val r = s % 60
    return "%02d:%02d".format(m, r)
}

/** Larger-unit counterpart of [mmss]: H:MM:SS, or MM:SS below an hour. */
fun hhmm(sec: Int): String {
    // For 3725 seconds, h=1 and r=125, which splits into m=2 and ss=5, giving 1:02:05. Anything
    // under 3600 falls through to mmss.
    val s = sec.coerceAtLeast(0); val h = s / 3600; val r = (s % 3600); val m = r / 60; val ss = r % 60
    return if (h > 0) "%d:%02d:%02d".format(h, m, ss) else mmss(s)
}
