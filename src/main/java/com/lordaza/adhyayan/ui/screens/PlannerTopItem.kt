/*
 * Builds the first entry of the planner's lazy list: a heading, a panel with the add-task form and
 * a highlighted roadmap panel. The caller holds all the state and passes it in. The title and date
 * MutableState go to PlannerFormContent, so the form reads and writes the caller's values, and
 * weeks goes to PlannerPlanPanelContent. planCount and planDone are plain Ints, so the roadmap
 * panel shows them as they were when this object was built.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Heading
import com.lordaza.adhyayan.ui.components.Panel
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import java.time.LocalDate

/**
 * Top item of the planner list: heading, task entry panel and roadmap panel.
 */
internal class PlannerTopItem(
    private val vm: AppViewModel,
    private val col: AppColors,
    private val title: MutableState<String>,
    private val date: MutableState<String>,
    private val todayKey: String,
    private val today: LocalDate,
    private val planCount: Int,
    private val planDone: Int,
    private val weeks: MutableIntState,
    private val content: Content,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Heading("योजना", "अध्ययन योजना", "रोज़ के काम जोड़ें या तैयार रोडमैप बनवाएँ")

        Panel {
            // Builds the form object and invokes it at once, passing the same shared title and
            // date state.
            PlannerFormContent(
                title = title,
                date = date,
                todayKey = todayKey,
                today = today,
                vm = vm,
            )()
        }
        Spacer(Modifier.height(12.dp))
        // The brand-soft background and brand border set the roadmap panel apart from the plain
        // form panel above it.
        Panel(bg = col.brandSoft, border = col.brand) {
            PlannerPlanPanelContent(
                planCount = planCount,
                planDone = planDone,
                weeks = weeks,
                content = content,
                vm = vm,
                today = today,
            )
        }
    }
}
