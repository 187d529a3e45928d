/*
 * Renders a titled row of chips inside a lazy list item; tapping any chip hands a different route
 * to the view model's navigate.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.Route
import com.lordaza.adhyayan.ui.components.Chip
import com.lordaza.adhyayan.ui.components.ChipRow
import com.lordaza.adhyayan.ui.components.SectionTitle

@Composable
internal fun LazyItemScope.PrepSpeedItem(vm: AppViewModel) {
    // This title has no action.
    SectionTitle("औज़ार", "पढ़ाई को तेज़ बनाएँ")
    ChipRow {
        // Every chip passes false as its second argument and a navigate lambda as its third.
        Chip("✍ अभ्यास टेस्ट", false, { vm.navigate(Route.Practice) })
        // Pyq and Articles are constructed with empty argument lists, unlike the other routes,
        // which are referenced directly.
        Chip("⭐ UPSC PYQ", false, { vm.navigate(Route.Pyq()) })
        Chip("🗺 संकल्पना मानचित्र", false, { vm.navigate(Route.CmapHub) })
        Chip("📜 संविधान अनुच्छेद", false, { vm.navigate(Route.Articles()) })
        Chip("🃏 फ्लैशकार्ड", false, { vm.navigate(Route.Flashcards) })
        Chip("📖 शब्दकोश", false, { vm.navigate(Route.Glossary) })
        Chip("⚡ त्वरित दोहराव", false, { vm.navigate(Route.Revision) })
        Chip("🕰 समयरेखा", false, { vm.navigate(Route.Timeline) })
        Chip("📅 अध्ययन योजना", false, { vm.navigate(Route.Planner) })
        Chip("📈 मेरी प्रगति", false, { vm.navigate(Route.Progress) })
        Chip("🏆 लीडरबोर्ड", false, { vm.navigate(Route.Leaderboard) })
    }
}
