package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState

// Stores the edited note text in the lesson's note state.
internal class LessonBodyNoteChange(
  private val note: MutableState<String>
) : Function1<String, Unit> {
  override fun invoke(request: String) {
    // This only updates the in-memory state; saving happens separately through
    // LessonBodyNoteSave.
    note.value = request
  }
}
