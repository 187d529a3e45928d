/*
 * Draws the search screen's header in a lazy list item: a three-line heading, a query box bound to
 * a shared MutableState, and a 10 dp gap. Typing writes straight into that state, so any
 * composable reading qState.value, such as SearchLessonBody, recomposes with the new query.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lordaza.adhyayan.ui.components.Heading
import com.lordaza.adhyayan.ui.components.SearchBox

//  Search heading and query field.

class SearchHeaderItem(
    private val qState: MutableState<String>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Heading(
            "खोज",
            "पूरी लाइब्रेरी में खोजें",
            "शीर्षक, पाठ, शब्द, तारीख़ — सब में",
        )

        // The change callback is remembered with qState as its key. The same lambda is reused
        // across recompositions and rebuilt only if a different state object is passed in. Each
        // keystroke replaces the whole query string.
        SearchBox(
            qState.value,
            remember(qState) {
                { it: String -> qState.value = it }
            },
            "जैसे: मौलिक अधिकार, 1857, GST",
        )

        Spacer(Modifier.height(10.dp))
    }
}
