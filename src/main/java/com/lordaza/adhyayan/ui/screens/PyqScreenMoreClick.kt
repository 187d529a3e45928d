/*
 * Click handler that raises the shared shown count by a page of 25 each time it is called.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableIntState

internal class PyqScreenMoreClick(
    private val shownCount: MutableIntState
) : Function0<Unit> {
    override fun invoke() {
        shownCount.intValue = shownCount.intValue + 25
    }
}
