/*
 * Draws the roadmap panel: a week-count chooser, a build button, an optional clear button and a
 * progress readout. The chosen week count lives in the caller's MutableIntState, so a chip tap
 * writes it and a later build tap reads it through BuildRoadmapClick. planCount and planDone come
 * from the caller and decide whether the clear button and the progress bar appear.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.ui.components.Btn
import com.lordaza.adhyayan.ui.components.ChipRow
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.ProgressBar
import com.lordaza.adhyayan.ui.components.Txt
import java.time.LocalDate

@Composable
internal fun PlannerPlanPanelContent(
    planCount: Int,
    planDone: Int,
    weeks: MutableIntState,
    content: Content,
    vm: AppViewModel,
    today: LocalDate,
) {
    Txt("तैयार रोडमैप", size = 15.sp, weight = FontWeight.Bold)
    Muted("बचे हुए पाठ विषय बदल-बदलकर, हर 7वें दिन साप्ताहिक दोहराव")
    Spacer(Modifier.height(8.dp))
    // Week-count choice for the generated roadmap
    ChipRow {
        for (w in 1..4) {
            // The current choice is drawn as a filled button and the others in outline style, and
            // every chip writes its own number into weeks.
            if (weeks.intValue == w) {
                Btn("$w हफ़्ता", onClick = { weeks.intValue = w })
            } else {
                Btn("$w हफ़्ता", onClick = { weeks.intValue = w }, kind = "outline")
            }
        }
    }
    Spacer(Modifier.height(10.dp))
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
        // A new BuildRoadmapClick is made on each tap and called at once, so it reads the week
        // count as it stands at tap time.
        Btn("रोडमैप बनाएँ", modifier = Modifier.weight(1f), onClick = {
            BuildRoadmapClick(content, vm, today, weeks)()
        })
        if (planCount > 0) {
            Btn("रोडमैप हटाएँ", modifier = Modifier.weight(1f), kind = "outline", onClick = ClearPlanClick(vm))
        }
    }
    // With planCount above zero the ratio never divides by zero; for example, 3 done out of 12
    // gives 0.25.
    if (planCount > 0) {
        Spacer(Modifier.height(8.dp))
        Muted("रोडमैप प्रगति: $planDone / $planCount")
        ProgressBar(pct = planDone.toFloat() / planCount)
    }
}
