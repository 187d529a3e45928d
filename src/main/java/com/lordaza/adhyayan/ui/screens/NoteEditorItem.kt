/*
 * Lets the user edit a private note held in caller-supplied state and saves it through the view
 * model when the button is pressed.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.ui.components.AppTextField
import com.lordaza.adhyayan.ui.components.Btn
import com.lordaza.adhyayan.ui.components.SectionTitle

/** Editor for the user's private notes on this lesson. */
private class NoteEditorItem(private val note: MutableState<String>, private val vm: AppViewModel, private val id: String) {
    @Composable fun LazyItemScope.Content() {
        SectionTitle("मेरे निजी नोट्स", "केवल आपके खाते/डिवाइस में")
        // Typing only updates the passed-in MutableState; nothing is persisted until the save
        // button below is pressed.
        AppTextField(note.value, { note.value = it }, "यहाँ नोट्स लिखें", singleLine = false, minLines = 4)
        Spacer(Modifier.height(8.dp))
        // Saves whatever text the state holds at click time, under this id.
        Btn("नोट्स सेव करें", { vm.saveNote(id, note.value) }, full = true)
    }
}
