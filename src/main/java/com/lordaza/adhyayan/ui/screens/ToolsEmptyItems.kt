package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.ui.components.Empty

// ═══════════════════════════════════════════════════════════ TOOLS ═══

// List item shown when there are no lessons
val noLessonsItem: @Composable LazyItemScope.() -> Unit = {
    Empty("कोई पाठ नहीं मिला।")
}

// List item shown when there are no events
val noEventsItem: @Composable LazyItemScope.() -> Unit = {
    Empty("कोई घटना नहीं मिली।")
}

// List item shown when no task has been added today
val noTasksTodayItem: @Composable LazyItemScope.() -> Unit = {
    Empty("आज कोई काम नहीं जुड़ा।")
}
