/*
 * Renders three negative-marking chips that store the choice as a decimal string in the shared neg
 * state.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lordaza.adhyayan.ui.components.Chip

internal class PracticeScreenNegativeChips(
    private val neg: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        // Matching uses exact string equality, so a stored "0.333" or "0.330" would match no chip.
        Chip("नहीं", neg.value == "0", { neg.value = "0" })
        Chip("¼ (0.25)", neg.value == "0.25", { neg.value = "0.25" })
        Chip("⅓ (UPSC)", neg.value == "0.33", { neg.value = "0.33" })
    }
}
