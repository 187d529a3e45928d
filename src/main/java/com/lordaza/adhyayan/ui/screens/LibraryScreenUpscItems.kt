/*
 * Renders the UPSC section inside a lazy list item. The caller invokes it within its item scope.
 * Each panel gets its click handler from an object built around the shared view model, and its
 * body from a prebuilt composable held by LibraryComposables.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.SectionTitle

//  "UPSC विशेष" section with two clickable panels.

class LibraryScreenUpscItems(
    private val vm: AppViewModel,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        SectionTitle("UPSC विशेष")

        // The order of the panels here sets their order on screen: the cmap panel first, then the
        // articles panel.
        Panel(
            onClick = OpenCmapHub(vm),
            content = LibraryComposables.cmapPanelContent,
        )

        // This is the only gap in the section, because the title is followed directly by the first
        // panel.
        Spacer(Modifier.height(8.dp))

        Panel(
            onClick = OpenArticles(vm),
            content = LibraryComposables.articlesPanelContent,
        )
    }
}
