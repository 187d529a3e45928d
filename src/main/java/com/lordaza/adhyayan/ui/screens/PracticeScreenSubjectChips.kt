/*
 * Renders four fixed pool chips and then one chip per subject in content.subjects order, all
 * reading and writing the shared pool key.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Chip

internal class PracticeScreenSubjectChips(
    private val pool: MutableState<String>,
    private val wrongCount: Int,
    private val col: AppColors,
    private val content: Content,
) {
    @Composable
    operator fun invoke() {
        // Subject ids must differ from "all", "bihar", "apt" and "wrong", or two chips would match
        // at once.
        Chip("मिश्रित GS", pool.value == "all", { pool.value = "all" })
        Chip("बिहार विशेष", pool.value == "bihar", { pool.value = "bihar" })
        Chip("मिश्रित अभिक्षमता", pool.value == "apt", { pool.value = "apt" })
        // The label shows wrongCount as given at construction, and this chip alone passes col.bad
        // as its color.
        Chip("गलत प्रश्न ($wrongCount)", pool.value == "wrong", { pool.value = "wrong" }, color = col.bad)
        content.subjects.forEach { s ->
            Chip(s.hi, pool.value == s.id, { pool.value = s.id })
        }
    }
}
