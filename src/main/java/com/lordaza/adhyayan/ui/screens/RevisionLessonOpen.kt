/*
 * Callback bound to one lesson; invoking it passes that lesson's id to vm.openLesson.
 */
package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Lesson

internal class RevisionLessonOpen(
    private val vm: AppViewModel,
    private val lesson: Lesson,
) : () -> Unit {
    override fun invoke() {
        vm.openLesson(lesson.id)
    }
}
