/*
 * Renders a full-width outline button that raises a shared MutableIntState by 60 on each tap;
 * whatever reads that state sees the new count on its next recomposition.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier

import com.lordaza.adhyayan.ui.components.Btn

/**
 * The count is owned by the caller and passed in, so this object holds no count of its own.
 */
internal class GlossaryShowMoreItem(
    private val shownState: MutableIntState
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Each tap raises the shown count by 60; nothing here caps it.
        Btn("और दिखाएँ", { shownState.intValue += 60 }, Modifier.fillMaxWidth(), "outline")
    }
}
