package com.lordaza.adhyayan

import com.lordaza.adhyayan.data.RemoteContent

/** Updates remote content from the site URL into the cache. */
internal class UpdateContentCoroutine(private val model: AppViewModel) {

    /**
     * URL, cache root and store are read from model on every call.
     */
    suspend operator fun invoke(): RemoteContent.Result =
        RemoteContent.update(model.siteUrl, model.cacheRoot, model.store)
}
