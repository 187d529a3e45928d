/*
 * Shows an empty-state message for a collection, with one text for bookmarks and another for every
 * other kind.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.lordaza.adhyayan.ui.components.Empty

@Composable
fun LazyItemScope.EmptyCollectionItem(kind: String) {
    Empty(if (kind == "bookmarks") "अभी कोई पाठ सेव नहीं किया।" else "कोई पाठ नहीं मिला।")
}
