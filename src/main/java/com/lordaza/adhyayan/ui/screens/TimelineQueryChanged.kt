/*
 * Copies each new text it receives into the held query state, replacing the old value.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

private class TimelineQueryChanged(
    private val q: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) { q.value = it }
}
