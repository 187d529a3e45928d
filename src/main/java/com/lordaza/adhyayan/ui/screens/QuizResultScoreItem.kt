/*
 * Renders the result screen's score card inside a lazy list item, then any post-quiz note, a
 * scoring-rule hint for scaled sessions, and two action buttons. It reads the score figures from
 * QuizResult and the questions, answers and scale from QuizSession. The redo button is given only
 * the indices whose stored answer differs from the key.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.QuizResult
import com.lordaza.adhyayan.data.QuizSession
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Btn
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.Notice
import com.lordaza.adhyayan.ui.components.Txt

/**
 * Being a LazyItemScope extension, it can only be called from inside a lazy list item's content.
 */
@Composable
fun LazyItemScope.QuizResultScoreItem(col: AppColors, vm: AppViewModel, q: QuizSession, r: QuizResult) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .background(col.hero)
            .padding(18.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Txt("आपका स्कोर", size = 13.sp, color = col.hl, weight = FontWeight.Bold)
        // The scaled score keeps two decimals and the maximum none, so 12.3333 out of 50 shows as
        // "12.33 / 50".
        Txt(
            String.format("%.2f / %.0f", r.scaledScore, r.maxScore),
            size = 34.sp,
            color = Color.White,
            weight = FontWeight.ExtraBold,
            lineHeight = 1.2f
        )
        Txt(q.name, size = 13.sp, color = Color(0xFFEADCE0), maxLines = 2)
        Spacer(Modifier.height(12.dp))
        Row(modifier = Modifier.fillMaxWidth()) {
            ResStat(r.correct.toString(), "सही")
            ResStat(r.wrong.toString(), "गलत")
            ResStat(r.skipped.toString(), "छोड़े")
            ResStat("${r.accuracy}%", "शुद्धता")
        }
        Spacer(Modifier.height(6.dp))
        // The elapsed time comes from the result's seconds and is formatted by hhmm.
        Txt("समय: " + hhmm(r.seconds), size = 12.5.sp, color = Color(0xFFEADCE0))
    }
    // The notice appears only when postNote is non-empty; a leading "+" gives it the "ok" tone,
    // and any other text gets "info".
    if (vm.postNote.length > 0) {
        Notice(vm.postNote, tone = if (vm.postNote.startsWith("+")) "ok" else "info")
    }
    // The hint shows for any scale other than 1.0. An exact 2.5 prints "2.5", and every other
    // value prints "2". With 30 correct, 9 wrong and factor 2, the formula reads (30 − 3) × 2 =
    // 54.
    if (q.scale != 1.0) {
        Muted("UPSC पद्धति: अंक = (सही − गलत×⅓) × " + (if (q.scale == 2.5) "2.5" else "2"), size = 12.sp)
    }
    Spacer(Modifier.height(12.dp))
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Indices of questions answered wrongly or left unanswered
        val wrong = q.questions.indices.filter { q.answers[it] != q.questions[it].answer }
        // The button is disabled when every answer matches, so a redo never starts with an empty
        // list.
        Btn(
            "गलत/छोड़े दोबारा",
            onClick = RedoQuizAction(wrong, vm, q),
            modifier = Modifier.weight(1f),
            enabled = wrong.isNotEmpty(),
            small = true
        )
        // Both buttons have weight 1f, so they split the row's width equally.
        Btn(
            "नया टेस्ट",
            onClick = GoPracticeAction(vm),
            modifier = Modifier.weight(1f),
            kind = "outline",
            small = true
        )
    }
}
