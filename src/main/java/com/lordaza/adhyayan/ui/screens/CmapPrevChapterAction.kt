/*
 * Navigates the view model to the chapter route for the given subject and the previous chapter's
 * seq.
 */
package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.Route
import com.lordaza.adhyayan.data.CmapChapter
import com.lordaza.adhyayan.data.CmapSubject

internal fun CmapPrevChapterAction(
    vm: AppViewModel,
    subject: CmapSubject,
    prev: CmapChapter
) {
    vm.navigate(Route.CmapChapter(subject.id, prev.seq))
}
