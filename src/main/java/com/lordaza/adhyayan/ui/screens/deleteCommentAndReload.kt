package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.ApiException
import com.lordaza.adhyayan.data.Comment
import kotlinx.coroutines.CoroutineScope

/** Runs the delete, then re-reads the list so the removed comment is gone at once. A failure is
 *  reported through the toast. */
internal suspend fun deleteCommentAndReload(
    vm: AppViewModel, cm: Comment, scope: CoroutineScope, lessonId: String,
    list: MutableState<List<Comment>>, err: MutableState<String>,
) {
    // The reload shares the try with the delete, so an ApiException skips it; other exception
    // types are not caught here.
    try { vm.call(DeleteCommentAction(vm, cm)); list.value = vm.call(LoadCommentsAction(vm, lessonId)) }
    catch (e: ApiException) { vm.toast(e.message ?: "नहीं हटा") }
}
