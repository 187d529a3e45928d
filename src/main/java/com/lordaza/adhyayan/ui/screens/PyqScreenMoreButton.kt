/*
 * Renders a full-width outline button that reveals more filtered questions, labelled with how many
 * are left.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lordaza.adhyayan.data.PyqItem
import com.lordaza.adhyayan.ui.components.Btn

internal class PyqScreenMoreButton(
    private val filtered: List<PyqItem>,
    private val shownCount: MutableIntState
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The remaining count is filtered.size minus shownCount, so with 60 filtered and 25 shown
        // the label says 35 बाकी.
        val text =
            "और दिखाएँ (${filtered.size - shownCount.intValue} बाकी)"
        val modifier = Modifier.fillMaxWidth()
        // Keyed on shownCount, so one click handler is kept for each state holder.
        val onClick = remember(shownCount) { PyqScreenMoreClick(shownCount) }
        Btn(text, onClick, modifier, "outline")
    }
}
