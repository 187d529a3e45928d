/*
 * Renders one subject in the library list by passing the view model, content and subject straight
 * to SubjectCard.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.Composable

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.Subject

@Composable
fun LibraryAptSubjectCardItem(vm: AppViewModel, c: Content, subject: Subject) {
            SubjectCard(vm, c, subject)
        
}
