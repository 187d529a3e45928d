/*
 * Draws one question card's body: the question always, and the answer only when the shared
 * expanded flag is true.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.data.CmapQA
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Txt

/**
 * The flag is owned by ChapterQaItem and flipped by ChapterQaToggle; reading it here recomposes
 * this body on each change.
 */
internal class ChapterQaAnswerContent(
    private val qa: CmapQA,
    private val col: AppColors,
    private val state: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke() {
        Txt(qa.question, size = 15.sp, weight = FontWeight.SemiBold)
        // The answer is shown only while the card is expanded.
        if (state.value) {
            // The gap appears with the answer only.
            Spacer(Modifier.height(6.dp))
            Txt(qa.answer, size = 14.5.sp, color = col.ok)
        }
    }
}
