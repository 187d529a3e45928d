/*
 * A no-argument callback that tells the view model to open the captured lesson by id.
 */
package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Lesson

internal class OpenLessonAction(
    private val vm: AppViewModel,
    private val lesson: Lesson,
) : () -> Unit {
    override fun invoke() {
        vm.openLesson(lesson.id)
    }
}
