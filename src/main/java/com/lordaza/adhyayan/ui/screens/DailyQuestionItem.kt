/*
 * Lets a lazy list item draw the daily question card by passing the held view model and content to
 * DailyQuestion.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Content

/** The daily question card. */
internal class DailyQuestionItem(
    private val vm: AppViewModel, private val content: Content,
) {
    @Composable fun LazyItemScope.invoke() = DailyQuestion(vm, content)
}
