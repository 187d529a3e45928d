/*
 * Accepts every id while content is null; otherwise it accepts only ids found in byId.
 */
package com.lordaza.adhyayan

import com.lordaza.adhyayan.data.Content

internal class AdoptValidator(private val content: Content?) : (String) -> Boolean {
    override fun invoke(id: String): Boolean = content == null || id in content.byId
}
