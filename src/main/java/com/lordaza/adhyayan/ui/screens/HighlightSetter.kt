/*
 * A callable object that writes any Int it receives into the shared highlight state.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableIntState

class HighlightSetter(private val hl: MutableIntState) : (Int) -> Unit { override operator fun invoke(v: Int) { hl.intValue = v } }
