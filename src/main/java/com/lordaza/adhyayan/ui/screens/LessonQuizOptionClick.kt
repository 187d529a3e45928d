/*
 * Click handler for one quiz option: it stores option index oi as the answer to question qi in
 * sel, where a negative entry means unanswered.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Lesson

internal class LessonQuizOptionClick(private val sel: SnapshotStateList<Int>, private val qi: Int, private val oi: Int, private val vm: AppViewModel, private val lesson: Lesson, private val recordedState: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    sel[qi] = oi
    // The score is recorded once, as soon as every question has an answer.
    if (sel.all { it >= 0 } && !recordedState.value) {
      recordedState.value = true
      var s = 0
      // The score counts the places where the chosen index equals the question's answer. For
      // example, picks [1,0,2] against answers [1,2,2] give 2 of 3. sel must be no longer than
      // lesson.questions.
      for (idx in sel.indices) if (sel[idx] == lesson.questions[idx].answer) s++
      vm.recordLessonScore(lesson.id, s, lesson.questions.size)
    }
  }
}
