/*
 * Renders the section title for lesson results, using the size of the given list as its count
 * text.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.lordaza.adhyayan.data.Lesson
import com.lordaza.adhyayan.ui.components.SectionTitle

//  "पाठ" SectionTitle with the result count.

class SearchResultsCountItem(
    private val lessons: List<Lesson>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // For example, three lessons give "3 परिणाम". An empty list still renders and shows "0
        // परिणाम".
        SectionTitle("पाठ", lessons.size.toString() + " परिणाम")
    }
}
