/*
 * Handles the add-task click: a blank title or a date that cannot be parsed shows a toast;
 * otherwise it adds the task and clears only the title.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import com.lordaza.adhyayan.AppViewModel
import java.time.LocalDate

internal class AddTaskClick(
    private val vm: AppViewModel,
    private val title: MutableState<String>,
    private val date: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        val cleaned = plannerTitle(title).trim()
        val valid =
            try {
                // Parsing accepts only strict ISO yyyy-MM-dd text, so a single-digit day or
                // surrounding spaces fails and shows the format hint.
                LocalDate.parse(plannerDate(date))
                true
            } catch (e: Exception) {
                false
            }
        if (cleaned.isEmpty()) {
            vm.toast("काम का नाम लिखें")
        } else if (!valid) {
            vm.toast("तारीख़ ऐसे लिखें: 2026-11-05")
        } else {
            vm.addTask(cleaned, plannerDate(date))
            setPlannerTitle(title, "")
        }
    }
}
