/*
 * Builds a click callback that opens the question's lesson and does nothing when the question has
 * no lesson id.
 */
package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.QuizQuestion

internal fun OpenQuestionLessonAction(vm: AppViewModel, q: QuizQuestion) = { if (q.lessonId != null) vm.openLesson(q.lessonId) }
