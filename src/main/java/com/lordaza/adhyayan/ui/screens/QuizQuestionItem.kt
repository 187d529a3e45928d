/*
 * Renders one quiz question as lazy-list content: a chip row with the question grid, the question
 * text, one lettered option row per choice, and a clear button once an answer is chosen. Each
 * click is a small handler object bound to the view model and this question's index. The selected
 * field is the chosen option's index, and a negative value means unanswered.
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
import com.lordaza.adhyayan.data.QuizQuestion
import com.lordaza.adhyayan.data.QuizSession
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Btn
import com.lordaza.adhyayan.ui.components.ChipRow
import com.lordaza.adhyayan.ui.components.OptState
import com.lordaza.adhyayan.ui.components.OptionRow
import com.lordaza.adhyayan.ui.components.Txt

internal class QuizQuestionItem(
    private val question: QuizQuestion,
    private val selected: Int,
    private val session: QuizSession,
    private val questionIndex: Int,
    private val colors: AppColors,
    private val vm: AppViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            ChipRow(
                Modifier,
            ) { QuizQuestionGrid(session, questionIndex, colors, vm) }
            Spacer(Modifier.height(16.dp))
            Txt(
                question.q,
                size = 17.sp,
                weight = FontWeight.SemiBold,
                lineHeight = 1.6f,
            )
            Spacer(Modifier.height(10.dp))
            question.options.forEachIndexed { oi, opt ->
                OptionRow(
                    letter = ('A' + oi).toString(),
                    text = opt,
                    state = if (selected == oi) OptState.Selected
                    else OptState.Normal,
                    onClick = QuizAnswerAction(vm, questionIndex, oi),
                )
            }
            // The clear button shows only once an option is chosen; clearing sends -1, which hides
            // it again.
            if (selected >= 0) {
                Btn(
                    "उत्तर हटाएँ",
                    ClearAnswerAction(vm, questionIndex),
                    kind = "ghost",
                    full = true,
                )
            }
        }
    }
}
