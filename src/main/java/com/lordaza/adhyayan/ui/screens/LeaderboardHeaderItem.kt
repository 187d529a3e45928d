/*
 * Draws the header item of the leaderboard list: a heading, a retry notice and button when the
 * leaderboard is disabled, and two chip rows that filter by period and by subject. Each choice is
 * written into a MutableState that the caller passed in, so the caller sees the change and the
 * chips redraw with the new one marked as selected. The period chips use separate action objects,
 * while the subject chips set their state inline. The retry button passes vm to
 * ReloadStatusAction.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.ui.components.Btn
import com.lordaza.adhyayan.ui.components.Chip
import com.lordaza.adhyayan.ui.components.ChipRow
import com.lordaza.adhyayan.ui.components.Heading
import com.lordaza.adhyayan.ui.components.Notice

class LeaderboardHeaderItem(
    private val vm: AppViewModel,
    private val enabled: Boolean,
    private val selectedPeriod: MutableState<String>,
    private val selectedSubject: MutableState<String>,
    private val content: Content,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val status = vm.status

        // If vm.status is null, for example before it has loaded, the question count in desc falls
        // back to 10. A status with minQuestions 15 shows 15+ instead.
        Heading(
            eyebrow = "\u0932\u0940\u0921\u0930\u092c\u094b\u0930\u094d\u0921",
            title = "\u0930\u0948\u0902\u0915\u093f\u0902\u0917",
            desc = "\u0905\u092d\u094d\u092f\u093e\u0938 \u091f\u0947\u0938\u094d\u091f (${status?.minQuestions ?: 10}+ \u092a\u094d\u0930\u0936\u094d\u0928) \u0915\u0947 \u0905\u0902\u0915 \u091c\u0941\u0921\u093c\u0915\u0930 \u0930\u0948\u0902\u0915 \u092c\u0928\u0924\u0940 \u0939\u0948\u0964 \u0915\u0947\u0935\u0932 \u0928\u093e\u092e \u0914\u0930 \u091c\u093c\u093f\u0932\u093e \u0926\u093f\u0916\u0924\u093e \u0939\u0948\u0964",
        )
        // The notice and retry button appear only when enabled is false. Both chip rows below are
        // drawn either way.
        if (!enabled) {
            Notice("\u0932\u0940\u0921\u0930\u092c\u094b\u0930\u094d\u0921 \u0905\u092d\u0940 \u0909\u092a\u0932\u092c\u094d\u0927 \u0928\u0939\u0940\u0902 \u2014 \u0907\u0902\u091f\u0930\u0928\u0947\u091f \u091c\u093e\u0901\u091a\u0947\u0902\u0964")
            Btn(
                label = "\u0926\u094b\u092c\u093e\u0930\u093e \u0915\u094b\u0936\u093f\u0936",
                onClick = ReloadStatusAction(vm),
                full = true,
            )
        }
        // A period chip is selected when selectedPeriod holds its string: week, month or all. Any
        // other value leaves no period chip selected.
        ChipRow {
            Chip(
                label = "\u092a\u093f\u091b\u0932\u0947 7 \u0926\u093f\u0928",
                selected = selectedPeriod.value == "week",
                onClick = SetWeekPeriodAction(selectedPeriod),
            )
            Chip(
                label = "\u092a\u093f\u091b\u0932\u0947 30 \u0926\u093f\u0928",
                selected = selectedPeriod.value == "month",
                onClick = SetMonthPeriodAction(selectedPeriod),
            )
            Chip(
                label = "\u0905\u092c \u0924\u0915",
                selected = selectedPeriod.value == "all",
                onClick = SetAllPeriodAction(selectedPeriod),
            )
        }
        Spacer(Modifier.height(8.dp))
        ChipRow {
            // An empty string means no subject filter. This chip stays selected until a subject id
            // is stored.
            Chip(
                label = "\u0938\u092d\u0940 \u0935\u093f\u0937\u092f",
                selected = selectedSubject.value.isEmpty(),
                onClick = { selectedSubject.value = "" },
            )
            // The "current" subject gets no chip of its own
            content.subjects
                .filter { it.id != "current" }
                .forEach { subject ->
                    Chip(
                        label = subject.hi,
                        selected = selectedSubject.value == subject.id,
                        onClick = { selectedSubject.value = subject.id },
                    )
                }
            // This chip comes after the subject chips and stores the fixed id mixed rather than an
            // id taken from content.subjects.
            Chip(
                label = "\u092e\u093f\u0936\u094d\u0930\u093f\u0924 \u091f\u0947\u0938\u094d\u091f",
                selected = selectedSubject.value == "mixed",
                onClick = { selectedSubject.value = "mixed" },
            )
        }
        Spacer(Modifier.height(12.dp))
    }
}
