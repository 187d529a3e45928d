/*
 * Adds a show-more button for a lazy list. Each tap raises the shared shown count by 20, so 20
 * becomes 40.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier

import com.lordaza.adhyayan.ui.components.Btn

// क्यों: show-more button in the list; raises the `shown` count by 20.
private class RevisionMoreButton(
    private val shown: MutableIntState,
) {
    
/**
 * Writing intValue on the shared state makes any composable that reads it recompose.
 */
@Composable operator fun invoke(scope: LazyItemScope) {
                        Btn("और दिखाएँ", { shown.intValue += 20 }, Modifier.fillMaxWidth(), kind = "outline")
    }
}
