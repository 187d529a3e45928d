/*
 * Wraps the view model and one lesson as a no-argument function, so it can be passed directly as a
 * click handler.
 */
package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Lesson

//  Opens the tapped lesson.

class SearchLessonOpenAction(
    private val vm: AppViewModel,
    private val lesson: Lesson,
) : Function0<Unit> {
    override operator fun invoke() {
        vm.openLesson(lesson.id)
    }
}
