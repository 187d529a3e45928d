/*
 * Renders a row of shortcut chips, each of which navigates to a collection route and shows a count
 * beside its label.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.Route
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.ui.components.Chip
import com.lordaza.adhyayan.ui.components.ChipRow

@Composable
fun LazyItemScope.LibraryChipRowItem(c: Content, vm: AppViewModel) {
            ChipRow {
                // The counts are the sizes of the current-affairs list, the Bihar id list and the
                // user's bookmark list.
                Chip("📰 करेंट अफेयर्स", false, { vm.navigate(Route.Collection("current")) }, c.currentAffairs().size)
                Chip("🏛 बिहार विशेष", false, { vm.navigate(Route.Collection("bihar")) }, c.biharIds.size)
                Chip("🔖 सेव किए", false, { vm.navigate(Route.Collection("bookmarks")) }, vm.user.bookmarks.size)
            }
            
}
