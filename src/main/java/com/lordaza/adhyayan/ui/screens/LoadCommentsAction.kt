/*
 * Wraps the comment fetch for one lesson so vm.call can run it and return the list.
 */
package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Comment

/** Reads the comments on this lesson. */
internal class LoadCommentsAction(private val vm: AppViewModel, private val lessonId: String) : () -> List<Comment> {
    override fun invoke(): List<Comment> = vm.api.comments(lessonId)
}
