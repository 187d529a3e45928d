/*
 * Builds four Compose screens that list lessons from a Content object: the subject library, one
 * subject's lessons, a named collection, and free-text search. Each screen derives its rows from
 * Content and the view model's user data, then emits them as items inside Page. Query and category
 * text live in rememberSaveable states keyed by subject id or collection kind, so switching
 * subject or kind starts with empty filters. Header items receive the MutableState objects
 * themselves rather than plain strings.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.ui.LocalColors
import com.lordaza.adhyayan.ui.components.Page

@Composable
fun LibraryScreen(vm: AppViewModel, c: Content) {
    Page {
        item { LibraryHeaderItem(c) }
        item { LibraryChipRowItem(c, vm) }
        item(content = libraryGeneralStudiesTitleItem)
        // Subjects are split by the apt flag: non-aptitude ones go under the general studies
        // title, aptitude ones in the second grid.
        grid2(c.subjects.filter { !it.apt }) { s -> LibrarySubjectCardItem(vm, c, s) }
        item(content = LibraryComposables.aptitudeTitleItem)
        grid2(c.subjects.filter { it.apt }) { s -> LibraryAptSubjectCardItem(vm, c, s) }
        item { with(LibraryScreenUpscItems(vm)) { invoke() } }
    }
}

@Composable
fun SubjectScreen(vm: AppViewModel, c: Content, id: String) {
    val colors = LocalColors.current
    val s = c.subject(id)
    val all = c.lessonsOf(id)
    // An empty category means no category filter, as the rows block shows.
    val catState = rememberSaveable(id) { mutableStateOf("") }
    val cat by catState
    val qState = rememberSaveable(id) { mutableStateOf("") }
    val q by qState
    val cats = remember(id, c) { c.categories(id) }
    // Keys include c, so rows are recomputed when content changes as well as when the filters
    // change.
    val rows = remember(cat, id, q, c) {
        val base = if (cat.isEmpty()) all else all.filter { it.category == cat }
        c.searchLessons(q, base)
    }
    // Counted over all lessons, not the filtered rows, so the progress shown ignores the active
    // filter.
    val done = all.count { vm.user.completed.contains(it.id) }
    Page {
        item { SubjectDetailItem(s, done, all, colors, qState, cats, vm, catState)(this) }
        if (rows.isEmpty()) item(content = LibraryComposables.noLessonsFoundItem) else lessonItems(vm, c, rows)
    }
}

@Composable
fun CollectionScreen(vm: AppViewModel, c: Content, kind: String) {
    // Any kind other than "current" or "bihar" shows bookmarks, and mapNotNull drops bookmarked
    // ids missing from byId.
    val all = when (kind) {
        "current" -> c.currentAffairs()
        "bihar" -> c.biharLessons()
        else -> vm.user.bookmarks.mapNotNull { c.byId[it] }
    }
    val qState = rememberSaveable(kind) { mutableStateOf("") }
    val q by qState
    val rows = remember(all, q) { c.searchLessons(q, all) }
    val (eye, title, desc) = when (kind) {
        "current" -> Triple("करेंट अफेयर्स", "ताज़ा घटनाएँ", "तारीख़ के हिसाब से, नई पहले")
        "bihar" -> Triple("बिहार विशेष", "BPSC व बिहार की परीक्षाएँ", "बिहार से जुड़े सभी पाठ")
        else -> Triple("सेव किए पाठ", "मेरी बुकमार्क सूची", "पाठ में 🔖 दबाकर यहाँ जोड़ें")
    }
    Page {
        item { CollectionHeaderItem(eye, title, desc, all, qState) }
        if (rows.isEmpty()) item { EmptyCollectionItem(kind) } else lessonItems(vm, c, rows, showSubject = true)
    }
}

@Composable
fun SearchScreen(vm: AppViewModel, c: Content) {
    val colors = LocalColors.current
    val qState = rememberSaveable { mutableStateOf("") }
    val q by qState
    // The length check uses the trimmed query, so " a " has length 1 and gives no lessons. Results
    // are capped at 60 lessons and 6 terms.
    val lessons = remember(q, c) { if (q.trim().length < 2) emptyList() else c.searchLessons(q).take(60) }
    // Terms are computed for any query length but shown only when the trimmed query has at least 2
    // characters.
    val terms = remember(q, c) { c.searchTerms(q).take(6) }
    Page {
        item { with(SearchHeaderItem(qState)) { invoke() } }
        if (q.trim().length < 2) {
            item(content = LibraryComposables.queryTooShortItem)
        } else {
            if (terms.isNotEmpty()) {
                item(content = LibraryComposables.glossaryTitleItem)
                listItems(terms) { t -> SearchTermItem(vm)(t) }
            }
            item { with(SearchResultsCountItem(lessons)) { invoke() } }
            if (lessons.isEmpty()) item(content = LibraryComposables.noResultsItem)
            listItems(lessons) { l -> SearchResultItem(vm, c, qState)(l) }
        }
    }
}
