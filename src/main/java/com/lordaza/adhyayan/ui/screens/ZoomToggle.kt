/*
 * A callable object that flips the shared Boolean zoom state on each call.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

class ZoomToggle(private val zoom: MutableState<Boolean>) : () -> Unit { override operator fun invoke() { zoom.value = !zoom.value } }
