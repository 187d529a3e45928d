/*
 * Shows the leaderboard's error item in a lazy list by passing the shared error text to Empty.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lordaza.adhyayan.ui.components.Empty

class LeaderboardErrorContent(
    private val err: MutableState<String?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Reading err.value during composition makes this item recompose whenever the caller
        // stores a new error text.
        Empty(err.value)
    }
}
