/*
 * Lazy-list item that shows Loading with a Hindi message saying the ranking is loading.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.lordaza.adhyayan.ui.components.Loading

internal val leaderboardLoadingItem: @Composable LazyItemScope.() -> Unit = {
    Loading("रैंकिंग लोड हो रही है…")
}
