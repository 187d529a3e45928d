/*
 * Renders one chip per fixed seconds option, each testing and setting the shared secs state, so at
 * most one matches.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lordaza.adhyayan.ui.components.Chip

internal class PracticeScreenSecsChips(
    private val secs: MutableState<Int>,
) {
    @Composable
    operator fun invoke() {
        // A secs value outside this list, such as 40, leaves every chip unmatched.
        listOf(30, 45, 60, 72, 90).forEach { n ->
            Chip("$n सेकंड", secs.value == n, { secs.value = n })
        }
    }
}
