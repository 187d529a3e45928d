/*
 * Packs the delete of one comment by its id into a no-argument function for vm.call.
 */
package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Comment

/** Deletes the named comment. */
internal class DeleteCommentAction(private val vm: AppViewModel, private val cm: Comment) : () -> Unit {
    override fun invoke() { vm.api.deleteComment(cm.id) }
}
