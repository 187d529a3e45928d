/*
 * Draws the review heading and one row of three filter chips. Each chip writes its own key into
 * the shared filterState. A chip shows as selected when filterState holds exactly that key.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lordaza.adhyayan.data.QuizResult
import com.lordaza.adhyayan.data.QuizSession
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Chip
import com.lordaza.adhyayan.ui.components.ChipRow
import com.lordaza.adhyayan.ui.components.SectionTitle

// ---- Detailed review ----
@Composable
internal fun LazyItemScope.QuizResultFilterSection(
    filterState: MutableState<String>,
    session: QuizSession,
    result: QuizResult,
    colors: AppColors,
) {
    SectionTitle("समीक्षा")
    ChipRow {
        // Selection is a plain string match, so a filterState value other than "all", "wrong" or
        // "skip" leaves every chip unselected. The first chip's number comes from the session's
        // question count, while the other two take their counts from result.
        Chip("सभी", filterState.value == "all", { filterState.value = "all" }, session.questions.size)
        Chip("गलत", filterState.value == "wrong", { filterState.value = "wrong" }, result.wrong, color = colors.bad)
        Chip("\u091b\u094b\u0921\u093c\u0947", filterState.value == "skip", { filterState.value = "skip" }, result.skipped)
    }
    Spacer(Modifier.height(10.dp))
}
