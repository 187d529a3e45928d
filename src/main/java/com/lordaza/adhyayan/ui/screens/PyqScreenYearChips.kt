/*
 * Draws the year filter chips: first an all-years chip, then one chip for each entry of years, in
 * list order.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.lordaza.adhyayan.ui.components.Chip

internal class PyqScreenYearChips(private val year: MutableState<Int>, private val years: List<Int>) {
    @Composable
    operator fun invoke() {
        // Year 0 stands for "all years"
        Chip(
            "सभी",
            screenYear(year) == 0,
            { setScreenYear(year, 0) })
        // Each lambda captures its own year, so an empty list leaves only the all-years chip.
        years.forEach {
            Chip(
                it.toString(),
                screenYear(year) == it,
                { setScreenYear(year, it) })
        }
    }
}
