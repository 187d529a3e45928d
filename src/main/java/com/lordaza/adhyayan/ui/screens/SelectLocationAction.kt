/*
 * A click callback that, when invoked, writes its fixed index i into the shared hl state.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableIntState

internal class SelectLocationAction(
    private val i: Int,
    private val hl: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        hl.intValue = i }
}
