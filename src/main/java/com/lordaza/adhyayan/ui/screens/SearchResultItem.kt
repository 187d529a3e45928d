/*
 * Renders one lesson as a tappable search result: a panel padded by 12dp whose click asks the view
 * model to open that lesson by id, with the inner content built by SearchLessonBody from the
 * lesson, content and query state.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.Lesson
import com.lordaza.adhyayan.ui.components.Panel

internal class SearchResultItem(
    private val vm: AppViewModel,
    private val c: Content,
    private val q: MutableState<String>,
) {
    @Composable
    operator fun invoke(l: Lesson) {
        Panel(onClick = { vm.openLesson(l.id) }, pad = 12.dp) {
            SearchLessonBody(l, c, q)()
        }
        // The spacer sits outside the panel, so consecutive results get an 8dp gap without
        // enlarging the tap area.
        Spacer(Modifier.height(8.dp))
    }
}
