/*
 * Wraps one question's result in a padded panel followed by an 8 dp gap, looking up the question
 * and the chosen answer by the same index.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.QuizSession
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Panel

@Composable
internal fun QuizResultReviewItem(i: Int, session: QuizSession, c: AppColors, vm: AppViewModel) {
    val q = session.questions[i]
    // i must be valid for both lists.
    val a = session.answers[i]
    Panel(pad = 12.dp) {
        QuizResultQuestionContent(q, c, i, a, vm)
    }
    Spacer(Modifier.height(8.dp))
}
