/*
 * Forwards each edit of the date text field to setPlannerDate without parsing it.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

internal class DateFieldChange(private val date: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        setPlannerDate(date, value)
    }
}
