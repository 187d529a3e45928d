/*
 * Click handler that sets the subject filter to its fixed key k through setScreenSubject.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

internal class PyqScreenSubjectSelected(private val k: String, private val subject: MutableState<String>) :
    () -> Unit {
    override fun invoke() {
        setScreenSubject(
            subject,
            k
        )
    }
}
