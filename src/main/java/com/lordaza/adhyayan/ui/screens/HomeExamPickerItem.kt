/*
 * Renders the exam picker section of the home list: a titled chip row with one chip per exam in
 * content order, then a muted summary line. Each chip navigates to the Exams route for its exam's
 * id. No chip is ever drawn as selected.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.Route
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.ui.components.Chip
import com.lordaza.adhyayan.ui.components.ChipRow
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.SectionTitle

// Home list item with exam chips and a summary of the loaded content.
internal class HomeExamPickerItem(
    private val content: Content,
    private val vm: AppViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        SectionTitle(
            title = "परीक्षा चुनें",
            sub = "अपनी परीक्षा का मार्गदर्शन",
        )
        ChipRow { content.exams.forEach { ex -> Chip(label = ex.name, selected = false, onClick = { vm.navigate(Route.Exams(ex.id)) }) } }
        Spacer(Modifier.height(12.dp))
        // The summary is built by string concatenation, so the counts appear as plain numbers. For
        // example, 12 lessons and 340 questions show up as 12 and 340 between the fixed
        // separators.
        Muted(
            "सामग्री " + content.verifiedThrough + " तक जाँची हुई · " + content.lessons.size + " अध्याय · " + content.questionCount() + " प्रश्न",
            size = 12.sp,
        )
    }
}
