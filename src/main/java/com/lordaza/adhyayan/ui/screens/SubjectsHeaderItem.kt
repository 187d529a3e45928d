/*
 * Draws the subjects section heading inside a lazy list item. Its action label calls
 * vm.navigate(Route.Library) when tapped, so the library opens from the header.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.Route
import com.lordaza.adhyayan.ui.components.SectionTitle

/** The subjects section header, linking to the library. */
internal class SubjectsHeaderItem(
    private val vm: AppViewModel,
) {
    @Composable
    fun LazyItemScope.invoke() {
        SectionTitle(
            title = "विषय",
            sub = "सभी विषय एक नज़र में",
            action = "सभी देखें",
            onAction = { vm.navigate(Route.Library) },
        )
    }
}
