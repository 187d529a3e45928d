/*
 * Produces a new mutable string state whose initial value is an empty string.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object SubjectCatInit : Function0<MutableState<String>> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
