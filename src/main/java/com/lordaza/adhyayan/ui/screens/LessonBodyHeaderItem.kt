/*
 * Draws the header block at the top of a lesson inside a lazy list item. It shows the subject
 * pill, category and level, the title and optional English title, a stats line, a row of
 * reader-tool chips, exam pills and a review warning. The listen and deep-reading chips read the
 * caller's speaking and deep MutableState values for both their label and their selected flag, so
 * flipping those states recomposes the chips. The view model, id, context and TextToSpeech engine
 * holder are passed on to the chip actions and are not held here.
 */
package com.lordaza.adhyayan.ui.screens

import android.content.Context
import android.speech.tts.TextToSpeech
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.Lesson
import com.lordaza.adhyayan.data.Subject
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Chip
import com.lordaza.adhyayan.ui.components.ChipRow
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.Notice
import com.lordaza.adhyayan.ui.components.Pill
import com.lordaza.adhyayan.ui.components.SubjectPill
import com.lordaza.adhyayan.ui.components.Txt

@Composable
fun LazyItemScope.LessonBodyHeaderItem(
    lesson: Lesson,
    content: Content,
    subject: Subject,
    done: Boolean,
    col: AppColors,
    saved: Boolean,
    vm: AppViewModel,
    id: String,
    speaking: MutableState<Boolean>,
    ctx: Context,
    engine: MutableState<TextToSpeech?>,
    deep: MutableState<Boolean>
) {
    // Meta line
                Row(verticalAlignment = Alignment.CenterVertically) {
                    SubjectPill(subject)
                    Spacer(Modifier.width(8.dp))
                    // Category and level share one muted line, separated by a middle dot.
                    Muted("${lesson.category} · ${lesson.level}", size = 12.sp)
                }
                Spacer(Modifier.height(6.dp))
                Txt(lesson.title, size = 25.sp, weight = FontWeight.ExtraBold, lineHeight = 1.3f)
                // The English title is skipped when empty, so no blank muted line is drawn.
                if (lesson.englishTitle.isNotEmpty())
                    Muted(lesson.englishTitle, size = 13.sp)
                Spacer(Modifier.height(6.dp))
                Muted(
                    buildString {
                        // Minutes come from content.minutes(lesson). With 5 minutes and 3
                        // questions this reads "⏱ 5 मिनट · 3 प्रश्न", and the date and then the
                        // verification date are appended only when non-empty.
                        append("⏱ ${content.minutes(lesson)} मिनट · ${lesson.questions.size} प्रश्न")
                        if (lesson.date.isNotEmpty()) append(" · ${lesson.date}")
                        if (lesson.verifiedOn.isNotEmpty()) append(" · जाँचा गया ${lesson.verifiedOn}")
                    },
                    size = 12.5.sp
                )

                // Reader tools — progress, save, listen, deep reading.
                Spacer(Modifier.height(10.dp))
                ChipRow {
                    Chip(
                        if (done) "✓ पढ़ लिया" else "पढ़ लिया चिह्नित करें",
                        done,
                        ToggleCompleteAction(vm, id),
                        color = col.ok
                    )
                    Chip(
                        if (saved) "🔖 सेव है" else "🔖 सेव करें",
                        saved,
                        ToggleBookmarkAction(vm, id)
                    )
                    // Reading speaking.value here subscribes this composable to it, so the label
                    // switches between stop and listen whenever the speech state changes.
                    Chip(
                        if (speaking.value) "⏹ रोकें" else "🔊 सुनें",
                        speaking.value,
                        SpeakAction(lesson, ctx, speaking, engine, vm)
                    )
                    // Only this action is remembered, so one instance stays bound to the deep
                    // state across recompositions; the other three actions are rebuilt on every
                    // composition.
                    Chip(
                        if (deep.value) "गहन पाठ: चालू" else "गहन पाठ: बंद",
                        deep.value,
                        remember { ToggleDeepAction(deep) }
                    )
                }

                // The exam pills and their spacer appear only when the lesson lists exams.
                if (lesson.exams.isNotEmpty()) {
                    Spacer(Modifier.height(8.dp))
                    ChipRow {
                        for (exam in lesson.exams) Pill(exam)
                    }
                }
                // The warning shows for exactly the two statuses checked; any other value,
                // including an empty one, shows nothing.
                if (lesson.status == "needs-review" || lesson.status == "draft") {
                    Notice(
                        "यह पाठ समीक्षा में है — परीक्षा से पहले आधिकारिक स्रोत से मिलान करें।",
                        tone = "warn"
                    )
                }
}
