package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.ApiException
import com.lordaza.adhyayan.data.Comment
import kotlinx.coroutines.CoroutineScope

/** Sends the comment, then clears the box and tells the student that it waits for review
 *  rather than appearing at once. */
internal suspend fun postCommentAndReload(
    vm: AppViewModel, lessonId: String, t: String, text: MutableState<String>,
    msg: MutableState<String>, scope: CoroutineScope, list: MutableState<List<Comment>>,
    err: MutableState<String>, busy: MutableState<Boolean>,
) {
    // The finally resets busy on every exit, including exceptions not caught here.
    try {
        vm.call(PostCommentAction(vm, lessonId, t))
        // The box is cleared only after a successful send, so a failed send keeps the typed text.
        text.value = ""
        msg.value = "भेज दिया गया — समीक्षा के बाद सबको दिखेगा।"
        list.value = vm.call(LoadCommentsAction(vm, lessonId))
    } catch (e: ApiException) {
        msg.value = e.message ?: "नहीं भेजा जा सका"
    } finally { busy.value = false }
}
