/*
 * Adds one lazy-list item holding the exam guide heading, a chip row with one chip per entry in
 * content.exams, and a 12 dp spacer. A chip is selected only when its id equals selectedId, so a
 * null selectedId selects none. Tapping a chip navigates to Route.Exams with that exam's id.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.Route
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.ui.components.Chip
import com.lordaza.adhyayan.ui.components.ChipRow
import com.lordaza.adhyayan.ui.components.Heading

/** परीक्षा स्क्रीन का शीर्ष — content.exams से single‑select `Chip`s; चुनने पर उस परीक्षा पर जाएँ। */
fun LazyListScope.ExamsScreenHeaderItem(content: Content, selectedId: String?, viewModel: AppViewModel) = item {
    Heading("परीक्षा", "परीक्षा मार्गदर्शिका", "पैटर्न, चरण और तैयारी की रणनीति")
    ChipRow {
        content.exams.forEach { e ->
            Chip(label = e.name, selected = e.id == selectedId, onClick = { viewModel.navigate(Route.Exams(e.id)) })
        }
    }
    Spacer(Modifier.height(12.dp))
}
