/*
 * Stores typed name text untrimmed; EmailOtpSubmit trims it on submit.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

internal class NameChange(private val name: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(it: kotlin.String) {
        name.value = it
    }
}
