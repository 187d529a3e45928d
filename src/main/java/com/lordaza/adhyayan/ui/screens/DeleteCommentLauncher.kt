/*
 * Starts deleteCommentAndReload as a coroutine in the given scope, so a click handler can begin
 * the delete without suspending.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Comment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches the delete of a comment in the given scope. */
internal class DeleteCommentLauncher(private val scope: CoroutineScope, private val vm: AppViewModel, private val cm: Comment, private val lessonId: String, private val list: MutableState<List<Comment>>, private val err: MutableState<String>) : () -> Unit {
    override fun invoke() {
        // launch returns at once, so the list is replaced only later, after the delete and the
        // reload both succeed.
        scope.launch { deleteCommentAndReload(vm, cm, scope, lessonId, list, err) }
    }
}
