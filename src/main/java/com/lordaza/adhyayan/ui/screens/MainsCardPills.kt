/*
 * Renders one Pill per keyword of the PyqItem, in list order; no keywords render nothing.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.Composable

import com.lordaza.adhyayan.data.PyqItem
import com.lordaza.adhyayan.ui.components.Pill

internal class MainsCardPills(private val item: PyqItem) {
    @Composable
    operator fun invoke() {
        item.keywords.forEach { Pill(it) }
    }
}
