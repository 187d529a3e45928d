package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.QuizQuestion

/**
 * Returns a click handler; the lesson opens only when it is invoked.
 */
private fun OpenLessonAction(vm: AppViewModel, q: QuizQuestion) = { vm.openLesson(q.lessonId) }
