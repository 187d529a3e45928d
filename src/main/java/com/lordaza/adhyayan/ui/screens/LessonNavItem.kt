/*
 * Shows previous and next buttons side by side that open the neighbouring lessons in the sibling
 * list through the view model.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Lesson
import com.lordaza.adhyayan.ui.components.Btn

private class LessonNavItem(private val siblings: List<Lesson>, private val idx: Int, private val vm: AppViewModel) {
    @Composable fun LazyItemScope.Content() {
        Spacer(Modifier.height(14.dp)); Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
        // getOrNull yields null past either end, so at idx 0 there is no previous lesson and at
        // the last index there is no next one.
        val prev = siblings.getOrNull(idx - 1); val next = siblings.getOrNull(idx + 1)
        // A weighted Spacer fills a missing button's slot, so a lone button keeps half the row
        // width rather than stretching across it.
        if (prev != null) Btn("← पिछला", { vm.openLesson(prev.id) }, Modifier.weight(1f), "outline", full = true) else Spacer(Modifier.weight(1f))
        if (next != null) Btn("अगला →", { vm.openLesson(next.id) }, Modifier.weight(1f), "outline", full = true) else Spacer(Modifier.weight(1f))
        }
    }
}
