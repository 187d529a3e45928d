/*
 * Wraps one composable body as a LazyListScope builder; each invocation adds it to the list as
 * exactly one item.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

internal class ChapterScreenContent(
    private val content: @Composable LazyItemScope.() -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(page: LazyListScope) {
        page.item(content = content)
    }
}
