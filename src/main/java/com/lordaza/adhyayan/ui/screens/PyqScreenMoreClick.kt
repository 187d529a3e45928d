package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableIntState

/**
 * Reveals 25 more questions per click, e.g. 25 to 50.
 */
internal class PyqScreenMoreClick(
    private val shownCountDelegate: MutableIntState
) : Function0<Unit> {
    override fun invoke() {
        shownCountDelegate.intValue = shownCountDelegate.intValue + 25
    }
}
