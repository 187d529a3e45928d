/*
 * Builds the home screen as one lazy page: a dismissible announcement, a progress panel, resume
 * and daily-question cards, a subject grid, current affairs and an exam picker. The panel shows
 * the user's streak, completed-lesson ratio and total XP, all read from the view model's user and
 * the loaded content. The daily question takes one question per day from non-aptitude lessons and
 * keeps the chosen option in saveable state. Once an option is chosen, it reveals the correct
 * answer and explanation and offers a link to the source lesson.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Clock
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.ui.LocalColors
import com.lordaza.adhyayan.ui.components.OptState
import com.lordaza.adhyayan.ui.components.Btn
import com.lordaza.adhyayan.ui.components.OptionRow
import com.lordaza.adhyayan.ui.components.Page
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.Pill
import com.lordaza.adhyayan.ui.components.Txt

@Composable
fun HomeScreen(vm: AppViewModel, c: Content) {
    val colors = LocalColors.current
    val u = vm.user
    val total = c.lessons.size
    val done = u.completed.size
    val streak = u.streak()
    // Recomputed only when the content object changes, and capped at the first three items.
    val affairs = remember(c) { c.currentAffairs().take(3) }
    // Null when nothing was opened last or when the stored id is missing from the content's id
    // map.
    val last = u.last?.let { c.byId[it] }
    // The first lesson in list order that is not completed, or null once every lesson is done; it
    // is keyed on the completed set so it updates after each completion.
    val next = remember(u.completed, c) { c.lessons.firstOrNull { it.id !in u.completed } }
    val ann = c.announcement

    Page {
        // Shown only while the dismissed id differs from this announcement's id, so a new
        // announcement reappears after an older one was dismissed.
        if (ann != null && vm.dismissedAnn != ann.id) item { HomeAnnouncementItem(colors, ann, vm)(this) }
        item {
            Panel(pad = 20.dp, gradient = Brush.linearGradient(listOf(colors.brand, Color(0xFF1E40AF)))) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        Txt("तैयारी पूरी कर लें", size = 18.sp, color = Color.White, weight = FontWeight.ExtraBold, lineHeight = 1.2f)
                        Txt("Study All Exam", size = 11.5.sp, color = Color(0xFFC7D2FE))
                    }
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Txt("$streak", size = 32.sp, color = Color.White, weight = FontWeight.ExtraBold, lineHeight = 0.9f)
                        Txt("दिन लगातार", size = 10.sp, color = Color(0xFFC7D2FE))
                    }
                }
                Spacer(Modifier.height(14.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(Modifier.weight(1f).height(6.dp).clip(RoundedCornerShape(99.dp)).background(Color(0xFF1E3A8A))) {
                        // The zero check avoids dividing by zero when there are no lessons; for
                        // example, 3 done of 12 gives a fill of 0.25 of the track width.
                        Box(Modifier.fillMaxWidth(if (total == 0) 0f else done / total.toFloat()).height(6.dp).clip(RoundedCornerShape(99.dp)).background(Color(0xFF93C5FD)))
                    }
                    Spacer(Modifier.width(10.dp))
                    Txt("$done / $total पाठ", color = Color(0xFFDBEAFE), size = 12.5.sp)
                }
                Spacer(Modifier.height(16.dp))
                // XP is the sum of every value in the activity map.
                HeroStat("${u.activity.values.sum()}", "XP")
            }
        }
        item { with(ResumeItem(last, next, vm, colors, c)) { invoke() } }
        item { DailyQuestion(vm, c) }
        item { with(SubjectsHeaderItem(vm)) { invoke() } }
        // Aptitude subjects are excluded, and at most six subjects go into the two-column grid.
        grid2(c.subjects.filter { !it.apt }.take(6)) { SubjectItem(vm, c)(it) }
        item { PrepSpeedItem(vm) }
        // Both the section header and its rows are skipped when there are no current-affairs
        // items.
        if (affairs.isNotEmpty()) {
            item { CurrentAffairsItem(vm) }
            lessonItems(vm, c, affairs, false)
        }
        item { HomeExamPickerItem(c, vm)(this) }
    }
}

/**
 * Centres a large value above a small label in white-toned text for the gradient panel.
 */
@Composable
private fun HeroStat(value: String, label: String) {
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Txt(value, size = 20.sp, color = Color.White, weight = FontWeight.ExtraBold, lineHeight = 1.2f)
        Txt(label, size = 11.5.sp, color = Color(0xFFEADCE0), lineHeight = 1.2f)
    }
}

@Composable
internal fun DailyQuestion(vm: AppViewModel, c: Content) {
    val colors = LocalColors.current
    // Pairs each question with its lesson so the card can show the subject pill and open the right
    // lesson.
    val pool = remember(c) { c.lessons.filter { !c.isApt(it.subject) }.flatMap { l -> l.questions.map { l to it } } }
    // Returns before emitting anything, so no card or spacer appears when the pool is empty.
    if (pool.isEmpty()) return
    // The index uses Long arithmetic so large day values cannot overflow; for example, day 3 with
    // 10 questions gives 23757 % 10 = 7.
    val day = Clock.dayIndex()
    // Same question for everyone on a given day
    val pick = pool[(day * 7919L % pool.size).toInt()]
    // -1 means unanswered. Keying on day clears the answer when the day index changes; saveable,
    // so the answer outlasts the card scrolling out of view.
    val selectedState = rememberSaveable(day) { mutableIntStateOf(-1) }
    val selected by selectedState

    Spacer(Modifier.height(12.dp))
    Panel {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Txt("आज का प्रश्न", size = 15.sp, weight = FontWeight.Bold, modifier = Modifier.weight(1f))
            Pill(c.subject(pick.first.subject).hi)
        }
        Spacer(Modifier.height(6.dp))
        Txt(pick.second.q, size = 15.5.sp, weight = FontWeight.SemiBold)
        Spacer(Modifier.height(6.dp))
        pick.second.options.forEachIndexed { i, o ->
            val state = when {
                selected < 0 -> OptState.Normal
                i == pick.second.answer -> OptState.Correct
                i == selected -> OptState.Wrong
                else -> OptState.Dim
            }
            // Labels run A, B, C by index, and a null click handler locks the options once one is
            // chosen.
            OptionRow(('A' + i).toString(), o, state,
                onClick = if (selected < 0) DailyQuestionSelectAction(i, vm, selectedState) else null)
        }
        if (selected >= 0) {
            Spacer(Modifier.height(6.dp))
            val exp = pick.second.explanation
            // A wrong pick shows the correct option's letter, built the same way as the labels,
            // before the explanation.
            Txt(
                (if (selected == pick.second.answer) "✓ सही उत्तर! "
                 else "✗ सही उत्तर: ${'A' + pick.second.answer}. ") +
                    exp,
                size = 13.5.sp, color = if (selected == pick.second.answer) colors.ok else colors.ink2,
            )
            // Opens the lesson the question was drawn from.
            Btn("पाठ पढ़ें", { vm.openLesson(pick.first.id) }, kind = "ghost", full = true)
        }
    }
}
