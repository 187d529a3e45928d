/*
 * Builds a roadmap from the content, the user and the selected week count, starting today. A
 * non-empty result goes to replacePlan with a count toast.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableIntState
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.Planner
import java.time.LocalDate

internal class BuildRoadmapClick(
    private val content: Content,
    private val vm: AppViewModel,
    private val today: LocalDate,
    private val weeks: MutableIntState
) : () -> Unit {
    override fun invoke() {
        val plan = Planner.buildRoadmap(content, vm.user, plannerWeeks(weeks), today)
        // An empty roadmap leaves the current plan untouched and only shows a toast.
        if (plan.isEmpty()) {
            vm.toast("सभी पाठ पूरे हैं!")
        } else {
            vm.replacePlan(plan)
            vm.toast("${plan.size} कामों का रोडमैप बन गया")
        }
    }
}
