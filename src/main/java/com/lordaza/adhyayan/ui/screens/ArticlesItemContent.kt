/*
 * Draws the articles list header from the book and two caller-owned string states. Typing writes q
 * and a chip tap writes part, while the count line only reports the size of the list passed in, so
 * this class never filters anything itself.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lordaza.adhyayan.data.Article
import com.lordaza.adhyayan.data.ArticleBook
import com.lordaza.adhyayan.ui.components.Chip
import com.lordaza.adhyayan.ui.components.ChipRow
import com.lordaza.adhyayan.ui.components.Heading
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.Notice
import com.lordaza.adhyayan.ui.components.SearchBox

// Header item of the articles list: heading, note, search, part chips, and
// the matching-count line.
internal class ArticlesItemContent(
    private val book: ArticleBook,
    private val q: MutableState<String>,
    private val list: List<Article>,
    private val part: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Heading("भारतीय संविधान", "अनुच्छेद",
            "अनुच्छेद संख्या, विषय या शब्द से खोजें")
        // The notice row appears only when the book carries a non-empty note.
        if (book.note.isNotEmpty()) { Notice(text = book.note) }
        // Each keystroke replaces q's value, so anything reading q recomposes with the new query.
        SearchBox(value = q.value, onChange = { q.value = it },
            placeholder = "जैसे: 21, समानता, आपातकाल")
        Spacer(Modifier.height(8.dp))
        ChipRow {
            // An empty part value means no part is picked, so this chip shows selected then and
            // clearing resets to it.
            Chip(
                label = "सभी भाग", selected = part.value.isEmpty(),
                onClick = { part.value = "" },
            )
            // Each entry of book.parts gives one chip: pk is stored into part on tap and compared
            // for selection, and pl is the shown label.
            for ((pk, pl) in book.parts) {
                Chip(
                    label = pl, selected = part.value == pk,
                    onClick = { part.value = pk },
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        // Reports the list as given, for example 12 articles shows "12 अनुच्छेद".
        Muted("${list.size} अनुच्छेद", size = 12.sp)
        Spacer(Modifier.height(6.dp))
    }
}
