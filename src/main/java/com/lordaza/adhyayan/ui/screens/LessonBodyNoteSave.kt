package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import com.lordaza.adhyayan.AppViewModel

// Saves the current note text for the lesson with the given id.
internal class LessonBodyNoteSave(
  private val vm: AppViewModel,
  private val id: String,
  private val note: MutableState<String>
) : Function0<Unit> {
  override fun invoke() {
    // note.value is read when invoked, so the latest edit is saved rather than the text at
    // construction.
    vm.saveNote(id, note.value)
  }
}
