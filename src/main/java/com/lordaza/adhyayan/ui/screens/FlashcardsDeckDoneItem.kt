/*
 * Shows the end-of-deck panel, with a count of known cards and a restart button. The restart
 * writes the same shared states that the flashcard click handlers advance. It replaces order with
 * a fresh shuffle of cards and sets index, known and flipped back to their starting values.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.data.TermEntry
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Btn
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.Txt

private class FlashcardsDeckDoneItem(
    private val colors: AppColors,
    private val known: MutableIntState,
    private val order: MutableState<List<TermEntry>>,
    private val cards: List<TermEntry>,
    private val index: MutableIntState,
    private val flipped: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Panel(bg = colors.okSoft, border = colors.ok) {
            Txt(
                "डेक पूरा हुआ! 🎉",
                size = 20.sp,
                color = colors.ok,
                weight = FontWeight.ExtraBold
            )
            // Reads both states, so the line recomposes when either changes. After 7 of 10 cards
            // are marked known it shows 7 / 10.
            Txt("${known.intValue} / ${order.value.size} शब्द याद रहे", size = 15.sp)
        }
        Spacer(Modifier.height(10.dp))
        // Reshuffle the deck and reset progress
        Btn("फिर से शुरू", {
            // Shuffles the full cards list rather than the current order. Assigning a new list
            // makes readers of order recompose.
            order.value = cards.shuffled()
            index.intValue = 0
            known.intValue = 0
            // Without this reset, the first card of the new round would open already turned over.
            flipped.value = false
        })
    }
}
