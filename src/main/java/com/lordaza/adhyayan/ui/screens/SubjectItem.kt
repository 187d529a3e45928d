/*
 * Holds the view model and content, so a list can render one SubjectCard for each Subject it calls
 * this object with.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.Composable

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.Subject

internal class SubjectItem(
    private val vm: AppViewModel, private val content: Content,
) {
    @Composable
    operator fun invoke(s: Subject) {
        SubjectCard(vm, content, s)
    }
}
