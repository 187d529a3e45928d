package com.lordaza.adhyayan

import com.lordaza.adhyayan.data.ProgressResponse

/** Fetches progress from the API. */
internal class FetchProgressCoroutine(private val model: AppViewModel) {

    /**
     * Passes through whatever the API returns, with no retry or caching.
     */
    suspend operator fun invoke(): ProgressResponse = model.api.progress()
}
