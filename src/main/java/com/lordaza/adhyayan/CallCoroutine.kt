package com.lordaza.adhyayan

import com.lordaza.adhyayan.data.ApiException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** One call; a 401 while a student is signed in drops the local session, then the error is rethrown. */
internal class CallCoroutine<T>(private val block: () -> T, private val model: AppViewModel) {
    suspend operator fun invoke(): T = try {
        block()
    } catch (e: ApiException) {
        // Only a 401 with a signed-in student clears the session; other failures go straight to
        // the rethrow.
        if (e.status == 401 && model.student != null) {
            withContext(Dispatchers.Main) {
                model.student = null
                model.cacheStudent(null)
            }
        }
        // Rethrown after clearing, so the caller still sees the failure.
        throw e
    }
}
