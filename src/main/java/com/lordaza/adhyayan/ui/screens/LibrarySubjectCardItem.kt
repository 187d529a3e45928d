/*
 * Renders one subject in the library list, handing all drawing and behavior to SubjectCard with
 * the given arguments.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.Composable

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.Subject

@Composable
fun LibrarySubjectCardItem(vm: AppViewModel, c: Content, subject: Subject) {
            SubjectCard(vm, c, subject)
        
}
