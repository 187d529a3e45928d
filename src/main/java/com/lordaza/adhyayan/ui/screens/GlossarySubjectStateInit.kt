/*
 * Creates a new subject-filter state set to "all", which the header's chips treat as no filter.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class GlossarySubjectStateInit : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("all")
}
