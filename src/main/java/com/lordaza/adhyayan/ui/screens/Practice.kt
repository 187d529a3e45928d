/*
 * Screens for a timed practice test: choosing a test, running it, and reviewing the result.
 * PracticeScreen saves the pool, question count, negative mark and seconds per question across
 * recreation, and lists the user's recent attempts. QuizScreen draws the quiz held in vm.quiz and
 * recomposes through vm.quizVersion. It counts down from wall-clock time and finishes the quiz
 * through the view model when time runs out. QuizResultScreen reads vm.lastQuiz and vm.lastResult,
 * shows the score and lets the user filter the question review.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.QuizPools
import com.lordaza.adhyayan.ui.components.Btn
import com.lordaza.adhyayan.ui.components.Empty
import com.lordaza.adhyayan.ui.components.Page
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.Pill
import com.lordaza.adhyayan.ui.components.ProgressBar
import com.lordaza.adhyayan.ui.components.Rule
import com.lordaza.adhyayan.ui.components.Txt
import com.lordaza.adhyayan.ui.LocalColors
import kotlinx.coroutines.delay

@Composable
fun PracticeScreen(vm: AppViewModel, c: Content) {
    val L = LocalColors.current
    // saved so the choices survive recreation and navigation
    val pool = rememberSaveable(init = PracticePoolInit)
    val count = rememberSaveable(init = PracticeCountInit)
    val neg = rememberSaveable(init = PracticeNegInit)
    val secsPerQ = rememberSaveable(init = PracticeSecsInit)
    // Keyed on the attempt count as well as the pool and content, so the "wrong" pool is recounted
    // after each finished test.
    val avail = remember(pool.value, c, vm.user.attempts.size) { QuizPools.poolFor(pool.value, c, vm.user).size }
    val u = vm.user
    val wrongCount = remember(u.attempts.size, c) { QuizPools.poolFor("wrong", c, u).size }
    // The count actually offered is capped by the questions available, so asking for 20 from a
    // pool of 12 gives n = 12.
    val n = minOf(count.value, avail)

    Page {
        item(content = practiceHeadingItem)
        item { PracticeItemContent(L, avail, pool, wrongCount, c, count, neg, secsPerQ, n, vm)(this) }
        if (u.attempts.isNotEmpty()) {
            item { PreviousTestHeader(u)(this) }
            // Shows at most the five latest attempts, newest first.
            listItems(u.attempts.takeLast(5).reversed()) { a ->
                val L = LocalColors.current
                // Scores of 60% and above count as a pass.
                val pct = (a.score * 100 / a.total).toInt()
                val good = pct >= 60
                Panel(Modifier.padding(bottom = 8.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Pill("$pct%", bg = if (good) L.ok else L.bad, fg = Color.White)
                        Spacer(Modifier.width(10.dp))
                        Column(Modifier.weight(1f)) {
                            Text(a.name, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                            Txt(
                                a.date.take(10),
                                size = 11.sp, color = L.ink2
                            )
                        }
                        // The pill's percentage comes from a.score, while this figure is
                        // a.correct, so the pass colour follows the score rather than the raw
                        // correct count.
                        Text(a.correct.toString() + "/" + a.total, fontSize = 13.sp,
                            fontWeight = FontWeight.Bold, color = if (good) L.ok else L.bad)
                    }
                }
            }
        }
    }
}

@Composable
fun QuizScreen(vm: AppViewModel, c: Content) {
    val L = LocalColors.current
    // read so that any change to the running quiz recomposes this screen
    val qv = vm.quizVersion
    val q = vm.quiz
    if (q == null) {
        // no running quiz: leave the quiz screen
        LaunchedEffect(Unit) { vm.quizExitWithoutSubmit() }
        return
    }
    val idx = q.index
    // idx must lie within the question list; the navigation buttons below only enable moves that
    // stay in 0..lastIndex.
    val qu = q.questions[idx]
    // A negative value means this question has no answer yet; the result filter relies on the same
    // convention for skipped questions.
    val sel = q.answers[idx]
    // Both dialog flags use plain remember, so an open dialog closes if the screen is recreated.
    val confirm = remember { mutableStateOf(false) }
    val quit = remember { mutableStateOf(false) }

    // live countdown from wall-clock — accurate even if the app was backgrounded
    var remaining by remember(q) { mutableIntStateOf(q.totalSeconds) }
    LaunchedEffect(q) {
        while (true) {
            // Elapsed time is measured from q.startedAtMs, so a quiz of 600 s started 90 s ago
            // shows 510. The value is clamped at 0, and on reaching it the quiz is finished and
            // the loop stops. Because the effect is keyed on q, a new quiz restarts the loop.
            val elapsed = ((System.currentTimeMillis() - q.startedAtMs) / 1000).toInt()
            remaining = (q.totalSeconds - elapsed).coerceAtLeast(0)
            if (remaining <= 0) { vm.finishQuiz(); break }
            delay(1000)
        }
    }
    BackHandler(enabled = false) { quit.value = true } // back is off in a quiz run (AppRoot too): the ✕ button opens the exit dialog

    Column(Modifier.fillMaxSize().background(L.bg)) {
        // header bar with timer
        Row(Modifier.fillMaxWidth().background(L.hero).padding(horizontal = 14.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Txt(q.name, color = Color.White, weight = FontWeight.Bold, size = 14.sp, maxLines = 1)
                Txt("प्रश्न ${idx + 1}/${q.questions.size} · उत्तर दिए ${q.answeredCount}",
                    color = Color(0xFFEADCE0), size = 12.sp)
            }
            // Under one minute, the timer background switches to the "bad" colour.
            val urgent = remaining < 60
            Box(Modifier.clip(RoundedCornerShape(10.dp))
                .background(if (urgent) L.bad else Color(0x33FFFFFF))
                .padding(horizontal = 12.dp, vertical = 6.dp)) {
                Txt("⏱ " + hhmm(remaining), color = Color.White, weight = FontWeight.Bold,
                    size = 16.sp)
            }
            Spacer(Modifier.width(8.dp))
            Btn("✕", { quit.value = true }, kind = "ghost", small = true)
        }
        // Progress follows the current position, not the answered count, so question 3 of 10 fills
        // 0.3 of the bar.
        ProgressBar(pct = (idx + 1).toFloat() / q.questions.size, height = 3.dp)
        // question
        LazyColumn(Modifier.weight(1f).fillMaxWidth(),
            contentPadding = PaddingValues(16.dp)) {
            item {
                QuizQuestionItem(qu, sel, q, idx, L, vm)(this)
                Spacer(Modifier.height(12.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The same previous and next moves also appear in the bottom bar, so the user
                    // can navigate from either place.
                    Btn("← पिछला", { vm.quizGo(idx - 1) }, kind = "outline", enabled = idx > 0)
                    Btn("अगला →", { vm.quizGo(idx + 1) }, kind = "outline", enabled = idx < q.questions.lastIndex)
                }
            }
        }
        // bottom submit bar
        Rule()
        Row(Modifier.fillMaxWidth().background(L.paper).padding(12.dp),
            verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Btn("← पिछला", QuizGoAction(vm, idx - 1), modifier = Modifier, kind = "outline", enabled = idx > 0)
            Btn("अगला →", QuizGoAction(vm, idx + 1), modifier = Modifier, kind = "outline", enabled = idx < q.questions.lastIndex)
            Spacer(Modifier.weight(1f))
            // Submitting only opens the confirmation dialog; the quiz is finished from that
            // dialog's confirm button.
            Btn("जमा करें", { confirm.value = true }, modifier = Modifier, kind = "accent", enabled = true)
        }
    }
    if (confirm.value) {
        // The unanswered count is the total minus answeredCount and picks which prompt the dialog
        // shows; for example, 10 questions with 7 answered warn about 3.
        val unans = q.questions.size - q.answeredCount
        AlertDialog(onDismissRequest = ConfirmDismissAction(confirm),
            title = { Text("टेस्ट जमा करें?") },
            text = { Text(if (unans > 0) "$unans प्रश्न अभी बिना उत्तर के हैं। फिर भी जमा करें?"
                else "सभी प्रश्न हल हैं। जमा करें?") },
            confirmButton = { TextButton(ConfirmFinishAction(vm, confirm)) { Text("हाँ, जमा करें", color = LocalColors.current.accent, fontWeight = FontWeight.Bold) } },
            dismissButton = { TextButton(ConfirmDismissAction(confirm)) { Text("वापस", color = LocalColors.current.ink2) } })
    }
    if (quit.value) {
        AlertDialog(onDismissRequest = { quit.value = false },
            title = { Text("टेस्ट से बाहर जाएँ?") },
            text = quizQuitWarningText,
            confirmButton = { TextButton(QuizExitAction(vm, quit)) { Text("हाँ, बाहर जाएँ", color = LocalColors.current.bad, fontWeight = FontWeight.Bold) } },
            dismissButton = { TextButton({ quit.value = false; confirm.value = false }) { Text("वापस टेस्ट में", color = LocalColors.current.ink2) } })
    }
}
@Composable
fun QuizResultScreen(vm: AppViewModel, c: Content) {
    val L = LocalColors.current
    val q = vm.lastQuiz
    val res = vm.lastResult
    // With no finished quiz or result to show, only the empty state is drawn and the rest of the
    // screen is skipped.
    if (q == null || res == null) { Page { item { QuizResultEmpty(vm)(this) } }; return }
    val review = rememberSaveable(init = QuizResultFilterState) // all | wrong | skip
    // For "wrong", a question counts only if it was answered and differs from the key; for "skip",
    // it counts if it is unanswered; any other value keeps all questions. For example, answers [2,
    // -1, 0] against key [2, 1, 1] give wrong = [2] and skip = [1].
    val shown = (q.questions.indices).filter {
        when (review.value) {
            "wrong" -> q.answers[it] >= 0 && q.answers[it] != q.questions[it].answer
            "skip" -> q.answers[it] < 0
            else -> true
        }
    }
    Page {
        item {
            QuizResultScoreItem(L, vm, q, res)
            // The deduction line appears only when the session used negative marking and at least
            // one answer was wrong.
            if (q.negative > 0 && res.wrong > 0) {
                Spacer(Modifier.height(6.dp))
                // The deduction is the wrong count times the session's negative mark per wrong
                // answer; for example 3 wrong at 0.33 take 0.99 off the correct count.
                Txt("कटौती: ${res.correct}/${q.questions.size} − ${"%.2f".format(res.wrong * q.negative)} = ${"%.2f".format(res.rawScore)} / ${q.questions.size} अंक",
                    color = L.ink2, size = 11.5.sp)
            }
        }
        // The per-subject breakdown is shown only when the result covers more than one subject.
        if (res.bySubject.size > 1) item { QuizResultSubjectItems(res, c) }
        item { QuizResultFilterSection(review, q, res, L) }
        // When the filter matches nothing, an empty-state message is added and the review list
        // below is empty.
        if (shown.isEmpty()) item { Empty("✓", "इस फ़िल्टर में कुछ नहीं") }
        listItems(shown) { i -> QuizResultReviewItem(i, q, L, vm) }
    }
}

@Composable
internal fun RowScope.ResStat(v: String, l: String) {
    Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
        Txt(v, color = Color.White, weight = FontWeight.ExtraBold, size = 20.sp)
        Txt(l, color = Color(0xFFEADCE0), size = 11.5.sp)
    }
}
