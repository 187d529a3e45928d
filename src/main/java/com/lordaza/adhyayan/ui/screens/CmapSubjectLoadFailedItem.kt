/*
 * Lazy-list item that shows Empty with a Hindi message saying the chapters could not be loaded.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.lordaza.adhyayan.ui.components.Empty

internal val cmapSubjectLoadFailedItem: @Composable LazyItemScope.() -> Unit = {
    Empty("अध्याय लोड नहीं हो पाए।")
}
