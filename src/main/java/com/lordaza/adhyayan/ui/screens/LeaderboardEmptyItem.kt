/*
 * Lazy-list item that shows Empty with a Hindi message saying there is no ranking for this period
 * yet.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.lordaza.adhyayan.ui.components.Empty

internal val leaderboardEmptyItem: @Composable LazyItemScope.() -> Unit = {
    Empty("अभी इस अवधि में कोई रैंकिंग नहीं।")
}
