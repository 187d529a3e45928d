/*
 * Click handler that passes its fixed option index oi to setMcqSelection for sel.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableIntState

internal class McqCardSelect(private val oi: Int, private val sel: MutableIntState) : () -> Unit {
    override fun invoke() {
        setMcqSelection(sel, oi)
    }
}
