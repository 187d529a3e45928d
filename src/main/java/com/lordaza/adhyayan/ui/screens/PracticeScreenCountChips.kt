/*
 * Renders one chip per fixed question count, each comparing against and writing the shared count
 * state, so at most one chip matches.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lordaza.adhyayan.ui.components.Chip

internal class PracticeScreenCountChips(
    private val count: MutableState<Int>,
) {
    @Composable
    operator fun invoke() {
        // A count outside this list, such as 25, matches no chip until one is tapped.
        listOf(10, 20, 30, 50, 100).forEach { n ->
            Chip(n.toString(), count.value == n, { count.value = n })
        }
    }
}
