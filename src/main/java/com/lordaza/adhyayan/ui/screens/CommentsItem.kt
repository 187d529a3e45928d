/*
 * Wraps the comments block for the given id as one lazy-list item, passing the view model and id
 * straight through.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.lordaza.adhyayan.AppViewModel

private class CommentsItem(private val vm: AppViewModel, private val id: String) {
    @Composable fun LazyItemScope.Content() {
        CommentsBlock(vm, id)
    }
}
