/*
 * Draws a collection list's heading and, for longer lists, a search box that edits the query state
 * the caller owns.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lordaza.adhyayan.data.Lesson
import com.lordaza.adhyayan.ui.components.Heading
import com.lordaza.adhyayan.ui.components.SearchBox

@Composable
fun LazyItemScope.CollectionHeaderItem(eyebrow: String, title: String, desc: String, list: List<Lesson>, q: MutableState<String>) {
    Heading(eyebrow, title, desc)
    // The search box appears only above 8 lessons (9 shows it, 8 hides it), and each keystroke
    // writes into q for the caller to filter with.
    if (list.size > 8) { SearchBox(q.value, { q.value = it }, "खोजें"); Spacer(Modifier.height(8.dp)) }
}
