/*
 * Full-width outlined button that raises the caller-owned shown counter by 30 on each tap.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier

import com.lordaza.adhyayan.ui.components.Btn

internal class ArticlesShowMoreItem(
    private val shown: MutableIntState,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The counter is only increased here; for example, starting at 30, two taps reach 90.
        Btn(
            label = "और दिखाएँ", onClick = { shown.intValue += 30 },
            modifier = Modifier.fillMaxWidth(),
            kind = "outline",
        )
    }
}
