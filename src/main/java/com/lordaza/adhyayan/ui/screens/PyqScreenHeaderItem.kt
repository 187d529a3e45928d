/*
 * Draws the PYQ list header as a lazy-list item: a heading, a row of three exam-tab chips, then 10
 * dp of space. The tab, year, subject and paper states are read and written only through the
 * screenTab and setScreen* helpers. A chip is marked selected when screenTab returns its key
 * ("gs", "csat" or "mains"). Its click writes that key and then resets filters.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lordaza.adhyayan.ui.components.Chip
import com.lordaza.adhyayan.ui.components.ChipRow
import com.lordaza.adhyayan.ui.components.Heading

internal class PyqScreenHeaderItem(
    private val tab: MutableState<String>,
    private val year: MutableState<Int>,
    private val subject: MutableState<String>,
    private val paper: MutableState<String>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Heading(
            eyebrow = "UPSC PYQ",
            title = "पिछले वर्षों के प्रश्न",
            desc = "प्रारंभिक GS · CSAT · मुख्य परीक्षा — उत्तर व व्याख्या सहित"
        )
        // Switching tabs also resets the active filters
        ChipRow {
            Chip(
                "प्रारंभिक GS",
                screenTab(tab) == "gs",
                {
                    setScreenTab(tab, "gs")
                    // Year 0 puts the year filter back to its all-years value after the tab
                    // changes.
                    setScreenYear(year, 0)
                    setScreenSubject(subject, "all")
                })
            Chip(
                "CSAT",
                screenTab(tab) == "csat",
                {
                    setScreenTab(tab, "csat")
                    setScreenYear(year, 0)
                    setScreenSubject(subject, "all")
                })
            Chip(
                "मुख्य परीक्षा",
                screenTab(tab) == "mains",
                {
                    // Unlike the prelims tabs, mains also resets paper but leaves the subject
                    // filter as it was.
                    setScreenTab(tab, "mains")
                    setScreenPaper(paper, "all")
                    setScreenYear(year, 0)
                })
        }
        Spacer(Modifier.height(10.dp))
    }
}
