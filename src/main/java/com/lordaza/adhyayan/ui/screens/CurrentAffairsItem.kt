/*
 * Renders a section title inside a lazy list item whose action calls the view model's navigate
 * with the collection route keyed "current".
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.Route
import com.lordaza.adhyayan.ui.components.SectionTitle

@Composable
internal fun LazyItemScope.CurrentAffairsItem(vm: AppViewModel) {
    SectionTitle("ताज़ा करेंट अफेयर्स", "", action = "सभी देखें", onAction = { vm.navigate(Route.Collection("current")) })
}
