/*
 * Draws the library page heading, with a subtitle built from the content's lesson count and
 * practice question count.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.ui.components.Heading

@Composable
fun LazyItemScope.LibraryHeaderItem(c: Content) {
            Heading("लाइब्रेरी", "सभी विषय", "${c.lessons.size} अध्याय · ${c.questionCount()} अभ्यास प्रश्न")
        
}
