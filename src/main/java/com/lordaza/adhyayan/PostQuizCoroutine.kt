/*
 * Posts a finished quiz through the api: the question count comes from the size of the session's
 * questions list, and correct, wrong and seconds come from the result.
 */
package com.lordaza.adhyayan

import com.lordaza.adhyayan.data.QuizResult
import com.lordaza.adhyayan.data.QuizSession

internal class PostQuizCoroutine(private val model: AppViewModel, private val subject: String, private val q: QuizSession, private val res: QuizResult) {
    suspend operator fun invoke() = model.api.postTest(subject, q.name, q.questions.size,
        res.correct, res.wrong, q.negative, res.seconds)
}
