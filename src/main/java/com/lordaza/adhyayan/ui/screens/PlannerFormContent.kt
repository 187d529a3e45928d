/*
 * Lays out the new-task form: a title field, a date field, the quick-date chips and an add button.
 * The fields, chips and button all share the title and date states passed in. So a chip click
 * shows up in the date field, and the add button reads exactly what was typed or picked.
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
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.ui.components.AppTextField
import com.lordaza.adhyayan.ui.components.Btn
import com.lordaza.adhyayan.ui.components.ChipRow
import com.lordaza.adhyayan.ui.components.Txt
import java.time.LocalDate

internal class PlannerFormContent(
    private val title: MutableState<String>,
    private val date: MutableState<String>,
    private val todayKey: String,
    private val today: LocalDate,
    private val vm: AppViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Txt("नया काम", size = 15.sp, weight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        AppTextField(plannerTitle(title), TitleFieldChange(title), placeholder = "क्या करना है?")
        Spacer(Modifier.height(8.dp))
        AppTextField(plannerDate(date), DateFieldChange(date), placeholder = "तारीख़ (YYYY-MM-DD)")
        Spacer(Modifier.height(8.dp))
        // ChipRowContent is built and invoked inside the ChipRow slot, so its chips are emitted as
        // that row's children.
        ChipRow { ChipRowContent(todayKey, today, date)() }
        Spacer(Modifier.height(10.dp))
        Btn("काम जोड़ें", AddTaskClick(vm, title, date), full = true)
    }
}
