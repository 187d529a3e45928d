/*
 * Composes an exam's preparation strategy section: a fixed Hindi section title, then the exam's
 * strategy entries as a numbered list at 15sp.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.data.Exam
import com.lordaza.adhyayan.ui.components.NumberedList
import com.lordaza.adhyayan.ui.components.SectionTitle

@Composable
internal inline fun LazyItemScope.ExamsScreenStrategyContent(exam: Exam) {
        SectionTitle("तैयारी की रणनीति")
        NumberedList(exam.strategy, size = 15.sp)
}
