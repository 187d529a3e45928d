package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.TermEntry

//  Opens the lesson the tapped term belongs to.

class SearchTermOpenAction(
    private val vm: AppViewModel,
    private val term: TermEntry,
) : Function0<Unit> {
    /**
     * Opens the term's parent lesson by lessonId, not the term itself.
     */
    override operator fun invoke() {
        vm.openLesson(term.lessonId)
    }
}
