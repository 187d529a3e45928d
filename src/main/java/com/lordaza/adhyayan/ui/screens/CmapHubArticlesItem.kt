/*
 * Shows a titled, clickable panel in a hub list that takes the user to the constitution articles
 * screen through the view model; the scope argument is accepted but not read.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.Route
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.Panel
import com.lordaza.adhyayan.ui.components.SectionTitle
import com.lordaza.adhyayan.ui.components.Txt

internal class CmapHubArticlesItem(
    private val vm: AppViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        SectionTitle("संविधान अनुच्छेद")
                // Each click navigates to a fresh Route.Articles() built with its default
                // arguments.
                Panel(onClick = { vm.navigate(Route.Articles()) }) {
                    Txt("संविधान के महत्वपूर्ण अनुच्छेद — सरल हिंदी में")
                    Muted("144 · 151 · 243ZG — स्रोत वाले अंश चिह्नित", size = 12.5.sp)
                }
    }
}
