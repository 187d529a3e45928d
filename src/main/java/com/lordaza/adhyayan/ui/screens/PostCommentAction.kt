package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel

/** Sends the comment on the lesson. */
internal class PostCommentAction(private val vm: AppViewModel, private val lessonId: String, private val t: String) : () -> Unit {
    /**
     * The text t is sent exactly as given, with no trimming here.
     */
    override fun invoke() { vm.api.postComment(lessonId, t) }
}
