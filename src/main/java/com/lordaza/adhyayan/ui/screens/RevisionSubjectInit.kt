/*
 * Each call returns a new String state starting at "all", the same marker that TimelineAllSubject
 * writes back.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object RevisionSubjectInit: () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("all")
}
