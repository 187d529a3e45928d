/*
 * Emits one tappable circle per session question straight into the caller's layout, with no
 * container of its own, so the caller decides how the circles wrap or scroll.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.QuizSession
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Txt

/** Question navigator: one numbered circle per question, highlighting the current
 *  and answered ones; tapping a circle jumps to that question. */
@Composable
internal fun QuizQuestionGrid(
    session: QuizSession,
    current: Int,
    c: AppColors,
    vm: AppViewModel,
) {
    for (idx in session.questions.indices) {
        // An answer index of zero or more counts as answered and a negative one as unanswered;
        // answers must be at least as long as questions, or this lookup throws.
        val ans = session.answers[idx] >= 0
        val isCur = idx == current
        val bg =
            when {
                // Current is checked first, so a question that is both current and answered still
                // gets the solid brand fill.
                isCur -> c.brand
                ans -> c.brandSoft
                else -> c.paper2
            }
        val border = if (ans || isCur) c.brand else c.border2
        Box(
            modifier = Modifier.size(34.dp).clip(CircleShape).background(bg).border(1.dp, border, CircleShape).clickable { vm.quizGo(idx) },
            contentAlignment = Alignment.Center,
        ) {
            // Labels are one-based, so index 0 shows 1; on the solid current fill the text is
            // near-black in the dark theme and white otherwise.
            Txt((idx + 1).toString(), size = 12.sp, weight = FontWeight.Bold, color = if (isCur) (if (c.dark) Color(0xFF1A1A1A) else Color.White) else c.ink, lineHeight = 1.1f)
        }
    }
}
