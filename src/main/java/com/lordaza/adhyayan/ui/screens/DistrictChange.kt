/*
 * Stores each new district text, unchanged, into the shared district state.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

internal class DistrictChange(private val district: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(it: kotlin.String) {
        district.value = it
    }
}
