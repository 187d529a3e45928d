/*
 * Renders one reviewed question: a numbered heading with a status pill, the question text, each
 * option marked against the key, an optional explanation and an optional lesson link. The chosen
 * index a sets the status: negative means skipped, equal to q.answer means correct, anything else
 * wrong.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.QuizQuestion
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Btn
import com.lordaza.adhyayan.ui.components.OptState
import com.lordaza.adhyayan.ui.components.OptionRow
import com.lordaza.adhyayan.ui.components.Pill
import com.lordaza.adhyayan.ui.components.Txt

@Composable
internal fun QuizResultQuestionContent(q: QuizQuestion, c: AppColors, i: Int, a: Int, vm: AppViewModel) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // The heading is one-based, so i = 2 shows 3.
        Txt("प्र${i + 1}", size = 12.sp, weight = FontWeight.Bold, color = c.brand)
        Spacer(Modifier.width(8.dp))
        // The three when blocks test the same cases in the same order, so the label, fill and text
        // colour always agree.
        Pill(when {
            a < 0 -> "छोड़ा"
            a == q.answer -> "सही"
            else -> "गलत"
        }, bg = when {
            a < 0 -> c.paper2
            a == q.answer -> c.okSoft
            else -> c.badSoft
        }, fg = when {
            a < 0 -> c.muted
            a == q.answer -> c.ok
            else -> c.bad
        })
    }
    Spacer(Modifier.height(4.dp))
    Txt(q.q, size = 15.sp, weight = FontWeight.SemiBold)
    q.options.forEachIndexed { oi, o ->
        OptionRow(('A' + oi).toString(), o, when {
            // The key option is marked correct even when skipped, and the choice is marked wrong
            // only if it differs; with key 1 and choice 3, B is correct, D is wrong and the rest
            // are dim.
            oi == q.answer -> OptState.Correct
            oi == a -> OptState.Wrong
            else -> OptState.Dim
        }, null)
    }
    if (q.explanation.isNotEmpty()) {
        Spacer(Modifier.height(4.dp))
        Txt(q.explanation, size = 13.5.sp, color = c.ink2)
    }
    // related lesson study shortcut
    if (q.lessonId != null) Btn("संबंधित पाठ पढ़ें", OpenQuestionLessonAction(vm, q), kind = "ghost", small = true)
}
