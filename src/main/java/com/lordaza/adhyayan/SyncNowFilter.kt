/*
 * Accepts an id when no content is loaded yet or when content contains it.
 */
package com.lordaza.adhyayan

import com.lordaza.adhyayan.data.Content

internal class SyncNowFilter(private val content: Content?) : (String) -> Boolean {

    override operator fun invoke(id: String): Boolean = content == null || id in content.byId
}
