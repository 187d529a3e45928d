/*
 * Passes every id while content is null; otherwise it passes only ids present in byId.
 */
package com.lordaza.adhyayan

import com.lordaza.adhyayan.data.Content

internal class PushFilter(private val content: Content?) : (String) -> Boolean {
    override fun invoke(id: String): Boolean = content == null || id in content.byId
}
