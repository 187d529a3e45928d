/*
 * Each call returns a new String state holding an empty string, independent of every other call.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object RevisionQueryInit: () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
