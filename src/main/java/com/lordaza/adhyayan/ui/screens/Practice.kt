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
import com.lordaza.adhyayan.ui.components.Page
import com.lordaza.adhyayan.ui.components.ProgressBar
import com.lordaza.adhyayan.ui.components.Rule
import com.lordaza.adhyayan.ui.components.Txt
import com.lordaza.adhyayan.ui.LocalColors
import kotlinx.coroutines.delay

@Composable
fun PracticeScreen(vm: AppViewModel, c: Content) {
    val L = LocalColors.current
    // saved so the choices survive recreation and navigation
    var pool by rememberSaveable { mutableStateOf("all") }
    var count by rememberSaveable { mutableStateOf(20) }
    var neg by rememberSaveable { mutableStateOf("off") }
    var secsPerQ by rememberSaveable { mutableStateOf(60) }
    // Keyed on the attempt count as well as the pool and content, so the "wrong" and "weak" pools
    // are recounted after each finished test.
    val avail = remember(pool, c, vm.user.attempts.size) { QuizPools.poolFor(pool, c, vm.user).size }
    val u = vm.user
    val wrongCount = remember(u.attempts.size, c) { QuizPools.poolFor("wrong", c, u).size }
    // The test length is capped by what the chosen pool holds. For example, asking for 20 when the
    // pool has 12 gives 12, and an empty pool gives 0, which disables the start button.
    val n = minOf(count, avail)

    Page {
        item {
            SectionTitle("प्रैक्टिस — खुद टेस्ट दें")
            Meta("हर टेस्ट का स्कोर, नतीजा और रिपोर्ट कार्ड बनेगी और प्रशासन के डैशबोर्ड पर जाएगी।")
        }
        item {
            Card {
                Txt("कौन से सवाल?", size = 14.sp, weight = FontWeight.Bold)
                Spacer(Modifier.height(6.dp))
                ChipRow(listOf("all" to "पूरा सिलेबस", "wrong" to "भटकाने वाले ($wrongCount)", "weak" to "कमज़ोर विषय"),
                    pool, accent = true) { pool = it }
                Spacer(Modifier.height(10.dp))
                Txt("कितने सवाल?", size = 14.sp, weight = FontWeight.Bold)
                Spacer(Modifier.height(6.dp))
                ChipRow(listOf(10 to "10", 20 to "20", 30 to "30", 50 to "50"), count) { count = it }
                Spacer(Modifier.height(10.dp))
                Txt("प्रति प्रश्न समय (सेकंड)", size = 14.sp, weight = FontWeight.Bold)
                Txt("0 = बिना समय की सीमा", size = 11.5.sp, color = L.ink2)
                Spacer(Modifier.height(6.dp))
                ChipRow(listOf(0 to "∞ बिना सीमा", 30 to "30 s", 60 to "60 s", 90 to "90 s"), secsPerQ, accent = true) { secsPerQ = it }
                Spacer(Modifier.height(10.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Switch(neg == "on", { neg = if (it) "on" else "off" },
                        colors = SwitchDefaults.colors(checkedThumbColor = Color.White, checkedTrackColor = L.accent, checkedBorderColor = L.accent))
                    Spacer(Modifier.width(8.dp))
                    Txt("गलत उत्तर पर कटौती", size = 13.sp, weight = FontWeight.Bold,
                        modifier = Modifier.weight(1f))
                }
                Txt("हर गलत उत्तर पर 1/3 अंक कटेगा — भटकाने वाले विकल्प का असर देखने के लिए चालू रखें।",
                    size = 11.5.sp, color = L.ink2)
                Spacer(Modifier.height(12.dp))
                // The time budget covers the whole test: seconds per question times the actual
                // count. For example, 60 × 20 = 1200 seconds.
                Btn("टेस्ट शुरू करें ($n सवाल)", { vm.startQuiz(pool, n, neg == "on", secsPerQ * n) },
                    enabled = n > 0)
                if (avail == 0) Text("इस चुनाव में सवाल नहीं — दूसरा चुनें", fontSize = 11.5.sp, color = L.bad,
                    modifier = Modifier.padding(top = 6.dp))
            }
        }
        if (u.attempts.isNotEmpty()) {
            item { SectionTitle("पिछले टेस्ट") }
            // Shows at most five entries: the tail of the attempts list, with its last element on
            // top.
            items2(u.attempts.takeLast(5).reversed()) { a ->
                val L = LocalColors.current
                // Scores of 60% and above count as a pass, and the result screen uses the same
                // threshold.
                val good = a.pct >= 60
                Card(subtle = true, modifier = Modifier.padding(bottom = 8.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        AvatarDot(a.pct.toString(), if (good) L.ok else L.bad, 40, 13.sp)
                        Spacer(Modifier.width(10.dp))
                        Column(Modifier.weight(1f)) {
                            Text(a.name, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                            Txt(
                                a.type.title + " · " + ((a.at / 86_400_000L).toString()),
                                size = 11.sp, color = L.ink2
                            )
                        }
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
    val q0 = vm.quiz
    if (q0 == null) {
        // no running quiz: leave the quiz screen
        LaunchedEffect(Unit) { vm.quizExitWithoutSubmit() }
        return
    }
    // non-null local for the rest of the composition
    val q = q0
    val idx = q.index
    // The index is only moved by the previous/next buttons, which are disabled at the ends, so it
    // stays within 0..lastIndex.
    val qu = q.questions[idx]
    // A negative entry means the question is unanswered; the result screen counts those as
    // skipped.
    val sel = q.answers[idx]
    var confirm by remember { mutableStateOf(false) }
    var quit by remember { mutableStateOf(false) }

    // live countdown from wall-clock — accurate even if the app was backgrounded
    var remaining by remember(q) { mutableIntStateOf(q.totalSeconds) }
    LaunchedEffect(q) {
        while (true) {
            // Elapsed time comes from the start timestamp, not from counting ticks, so suspended
            // delays never stretch the clock. Integer division drops partial seconds; 1250.7 s
            // counts as 1250.
            val elapsed = ((System.currentTimeMillis() - q.startedAtMs) / 1000).toInt()
            remaining = (q.totalSeconds - elapsed).coerceAtLeast(0)
            // The break stops the loop, so finishQuiz is called once per effect. The effect is
            // also cancelled when the quiz changes or the screen leaves composition.
            if (remaining <= 0) { vm.finishQuiz(); break }
            delay(1000)
        }
    }
    BackHandler(enabled = false) { quit = true } // never trap in quiz — system back always gets out

    Column(Modifier.fillMaxSize().background(L.bg)) {
        // header bar with timer
        Row(Modifier.fillMaxWidth().background(L.hero).padding(horizontal = 14.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Txt(q.name, color = Color.White, weight = FontWeight.Bold, size = 14.sp, maxLines = 1)
                Txt("प्रश्न ${idx + 1}/${q.questions.size} · उत्तर दिए ${q.answeredCount}",
                    color = Color(0xFFEADCE0), size = 12.sp)
            }
            // Under one minute, the timer badge switches to the warning colour.
            val urgent = remaining < 60
            Box(Modifier.clip(RoundedCornerShape(10.dp))
                .background(if (urgent) L.bad else Color(0x33FFFFFF))
                .padding(horizontal = 12.dp, vertical = 6.dp)) {
                Txt("⏱ " + hhmm(remaining), color = Color.White, weight = FontWeight.Bold,
                    size = 16.sp)
            }
        }
        // Shows position, not answers given. Question 5 of 20 fills 0.25 of the bar.
        ProgressBar(pct = (idx + 1).toFloat() / q.questions.size, height = 3.dp)
        // question
        LazyColumn(Modifier.weight(1f).fillMaxWidth(),
            contentPadding = PaddingValues(16.dp)) {
            item {
                Card {
                    Txt(qu.subject, size = 11.sp, color = L.ink2, weight = FontWeight.Medium)
                    Spacer(Modifier.height(4.dp))
                    Text(qu.q, fontSize = 15.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold)
                    Spacer(Modifier.height(10.dp))
                    qu.opts.forEachIndexed { i, o ->
                        val isSel = sel == i
                        // The answer array is mutated in place, which Compose cannot observe.
                        // bumpQuiz changes quizVersion, and that is what redraws the selection.
                        Button(
                            onClick = { q.answers[idx] = i; vm.bumpQuiz() },
                            modifier = Modifier.fillMaxWidth().padding(vertical = 3.dp),
                            shape = RoundedCornerShape(12.dp),
                            contentPadding = PaddingValues(12.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = if (isSel) L.accent else L.paper, contentColor = if (isSel) Color.White else L.ink),
                            border = BorderStroke(1.dp, if (isSel) L.accent else L.border)
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Box(Modifier.size(26.dp).clip(CircleShape)
                                    .background(if (isSel) Color.White.copy(alpha = 0.25f) else L.bg),
                                    contentAlignment = Alignment.Center) {
                                    // Labels come from a four-letter string, so a question must
                                    // have at most four options; a fifth index would throw.
                                    Text("ABCD"[i].toString(), fontSize = 12.sp, fontWeight = FontWeight.ExtraBold,
                                        color = if (isSel) Color.White else L.ink2)
                                }
                                Spacer(Modifier.width(10.dp))
                                Text(o, fontSize = 13.5.sp, fontWeight = FontWeight.SemiBold,
                                    modifier = Modifier.weight(1f))
                            }
                        }
                    }
                }
                Spacer(Modifier.height(12.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // These bounds keep the quizGo target within the question list. The same pair
                    // is repeated in the bottom bar.
                    Btn("← पिछला", { vm.quizGo(idx - 1) }, kind = "outline", enabled = idx > 0)
                    Btn("अगला →", { vm.quizGo(idx + 1) }, kind = "outline", enabled = idx < q.questions.lastIndex)
                }
            }
        }
        // bottom submit bar
        Rule()
        Row(Modifier.fillMaxWidth().background(L.paper).padding(12.dp),
            verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Btn("← पिछला", { vm.quizGo(idx - 1) }, modifier = Modifier, kind = "outline", enabled = idx > 0, true)
            Btn("अगला →", { vm.quizGo(idx + 1) }, modifier = Modifier, kind = "outline", enabled = idx < q.questions.lastIndex, true)
            Spacer(Modifier.weight(1f))
            Btn("जमा करें", { confirm = true }, modifier = Modifier, kind = "accent", enabled = true, true)
        }
    }
    if (confirm) {
        // Counts questions without an answer; the dialog wording changes when it is zero.
        val unans = q.questions.size - q.answeredCount
        AlertDialog(onDismissRequest = { confirm = false },
            title = { Text("टेस्ट जमा करें?") },
            text = { Text(if (unans > 0) "$unans प्रश्न अभी बिना उत्तर के हैं। फिर भी जमा करें?"
                else "सभी प्रश्न हल हैं। जमा करें?") },
            confirmButton = { TextButton({ confirm = false; vm.finishQuiz() }) { Text("हाँ, जमा करें", color = LocalColors.current.accent, fontWeight = FontWeight.Bold) } },
            dismissButton = { TextButton({ confirm = false }) { Text("वापस", color = LocalColors.current.ink2) } })
    }
    if (quit) {
        AlertDialog(onDismissRequest = { quit = false },
            title = { Text("टेस्ट से बाहर जाएँ?") },
            text = { Text("जवाब यहीं रुक जाएँगे — स्कोर 'जमा करें' दबाने पर बनेगा।") },
            confirmButton = { TextButton({ quit = false; vm.quizExitWithoutSubmit() }) { Text("हाँ, बाहर जाएँ", color = LocalColors.current.bad, fontWeight = FontWeight.Bold) } },
            dismissButton = { TextButton({ quit = false; confirm = false }) { Text("वापस टेस्ट में", color = LocalColors.current.ink2) } })
    }
}
@Composable
fun QuizResultScreen(vm: AppViewModel, c: Content) {
    val L = LocalColors.current
    val q = vm.lastQuiz
    val res = vm.lastResult
    // Both the finished quiz and its result are needed; if either is missing, a placeholder is
    // shown instead.
    if (q == null || res == null) { Page { item { EmptyState("—", "पहले एक टेस्ट दें") } }; return }
    var review by rememberSaveable { mutableStateOf("") } // "" | wrong | skip
    // Indices are kept rather than questions, so the review list can still number items by their
    // position in the test.
    val shown = (q.questions.indices).filter {
        when (review) {
            "wrong" -> q.answers[it] >= 0 && q.answers[it] != q.questions[it].answer
            "skip" -> q.answers[it] < 0
            else -> true
        }
    }
    Page {
        item {
            Card(color = L.hero) {
                AvatarDot(res.pct.toString(), if (res.pct >= 60) L.ok else L.bad, 72, 20.sp)
                Spacer(Modifier.height(8.dp))
                Txt(res.name, color = Color.White, weight = FontWeight.ExtraBold, size = 16.sp, maxLines = 2)
                Txt(res.type.title + if (res.negatives) " · गलत उत्तर पर कटौती" else "",
                    color = Color(0xFFEADCE0), size = 12.sp)
                Spacer(Modifier.height(10.dp))
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceAround) {
                    ResStat(res.correct.toString(), "सही")
                    ResStat(res.wrong.toString(), "गलत")
                    ResStat(res.skipped.toString(), "छोड़े")
                    ResStat(hhmm(res.seconds), "समय")
                }
                if (res.negatives && res.penalty > 0) {
                    Spacer(Modifier.height(6.dp))
                    // The deduction shown is the penalty divided by three, matching the
                    // 1/3-mark-per-wrong-answer rule on the practice screen.
                    Txt("कटौती: ${res.rawCorrect}/${res.total} − ${(res.penalty / 3).toString()} = ${res.score.toString()} / ${res.total} अंक",
                        color = Color(0xFFEADCE0), size = 11.5.sp)
                }
            }
        }
        // The subject breakdown appears only when the test spans more than one subject.
        if (res.bySubject.size > 1) item {
            val L = LocalColors.current
            SectionTitle("विषयवार अंतर")
            res.bySubject.forEach { (sub, v) ->
                val p = (v.c * 100f / v.t).toInt()
                // Subjects not found in the content fall back to the accent colour.
                val cc = c.subjects.firstOrNull { it.name == sub }?.color ?: L.accent
                Card(subtle = true, modifier = Modifier.padding(bottom = 6.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Dot(cc); Spacer(Modifier.width(8.dp))
                        Text(sub, fontSize = 12.5.sp, fontWeight = FontWeight.SemiBold,
                            modifier = Modifier.weight(1f))
                        Text("$p% · ${v.c.toString()}/${v.t.toString()}", fontSize = 12.5.sp,
                            fontWeight = FontWeight.Bold, color = if (p >= 60) L.ok else L.bad)
                    }
                    // Below 60%, the bar uses the warning colour while the text above uses the bad
                    // colour.
                    ProgressBar(pct = p / 100f, color = if (p >= 60) L.ok else L.accent)
                }
            }
        }
        item {
            val wrongN = q.questions.indices.count { q.answers[it] >= 0 && q.answers[it] != q.questions[it].answer }
            val skipN = q.questions.indices.count { q.answers[it] < 0 }
            SectionTitle("जवाबों की समीक्षा")
            ChipRow(listOf("" to "सभी (${q.questions.size})", "wrong" to "गलत ($wrongN)", "skip" to "छोड़े ($skipN)"),
                review) { review = it }
        }
        // The filter chips stay visible, so an empty filter shows a message instead of an empty
        // list.
        if (shown.isEmpty()) item { EmptyState("✓", "इस फ़िल्टर में कुछ नहीं") }
        items2(shown) { i ->
            val qu = q.questions[i]
            val a = q.answers[i]
            // A skipped question never matches the key, so it is marked with a cross like a wrong
            // one.
            val ok = a == qu.answer
            Card(subtle = true, modifier = Modifier.padding(bottom = 6.dp)) {
                Row {
                    Box(Modifier.size(22.dp).clip(RoundedCornerShape(7.dp))
                        .background(if (ok) L.okSoft else L.badSoft), contentAlignment = Alignment.Center) {
                        Text(if (ok) "✓" else "✕", fontSize = 11.5.sp, fontWeight = FontWeight.ExtraBold,
                            color = if (ok) L.ok else L.bad)
                    }
                    Spacer(Modifier.width(8.dp))
                    Text((i + 1).toString() + ". " + qu.q, fontSize = 12.5.sp, fontWeight = FontWeight.SemiBold)
                }
                Spacer(Modifier.height(6.dp))
                qu.opts.forEachIndexed { oi, o ->
                    val isAns = oi == qu.answer
                    val isPick = oi == a
                    Row(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp))
                        .background(if (isAns) L.okSoft else if (isPick && !ok) L.badSoft else Color.Transparent)
                        .padding(5.dp)) {
                        Text(("ABCD")[oi].toString(), fontSize = 10.5.sp, fontWeight = FontWeight.Bold,
                            color = if (isAns) L.ok else if (isPick) L.bad else L.muted,
                            modifier = Modifier.width(18.dp))
                        Text(o, fontSize = 11.5.sp, fontWeight = if (isAns || isPick) FontWeight.Bold else FontWeight.Normal,
                            modifier = Modifier.weight(1f))
                        if (isPick) Text(if (ok) "आपका उत्तर ✓" else "आपका उत्तर", fontSize = 9.sp, color = if (ok) L.ok else L.bad)
                    }
                }
                // Shown only for skipped questions, where no option carries the "your answer" tag.
                if (a < 0) Text("(असित होने पर यह उत्तर छूट गया)", fontSize = 9.5.sp, color = L.accent)
                if (qu.why.isNotEmpty()) Text("⟶ " + qu.why, fontSize = 10.5.sp, color = L.ink2,
                    modifier = Modifier.padding(top = 4.dp))
            }
        }
    }
}

@Composable
private fun RowScope.ResStat(v: String, l: String) {
    Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
        Txt(v, color = Color.White, weight = FontWeight.ExtraBold, size = 20.sp)
        Txt(l, color = Color(0xFFEADCE0), size = 11.5.sp)
    }
}
