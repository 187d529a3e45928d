/*
 * Keeps only ids present in the content's byId; here the content cannot be null.
 */
package com.lordaza.adhyayan

import com.lordaza.adhyayan.data.Content

internal class ImportBackupFilter(private val content: Content) : (String) -> Boolean {
    override fun invoke(it: String): Boolean = it in content.byId
}
