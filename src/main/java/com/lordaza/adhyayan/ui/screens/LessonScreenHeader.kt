package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyListScope

// Adds the lesson screen's single item to the page's list.
internal object LessonScreenHeader : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
  override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
    // The item's content is empty, so it draws nothing.
    scope.item { }
  }
}
