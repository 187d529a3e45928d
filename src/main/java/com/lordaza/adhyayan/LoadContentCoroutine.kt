/*
 * Suspending call that loads Content from the model's assets and cache root.
 */
package com.lordaza.adhyayan

import com.lordaza.adhyayan.data.Content

internal class LoadContentCoroutine(private val model: AppViewModel) {
    suspend operator fun invoke() = Content.load(model.assets, model.cacheRoot)
}
