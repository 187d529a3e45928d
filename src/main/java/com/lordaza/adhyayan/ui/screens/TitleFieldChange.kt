/*
 * Forwards each edit of the task title field to setPlannerTitle; AddTaskClick trims it on submit.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

internal class TitleFieldChange(private val title: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        setPlannerTitle(title, value)
    }
}
