/*
 * Lazy-list item that calls Loading with no arguments, so what it shows comes from Loading's own
 * defaults.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.lordaza.adhyayan.ui.components.Loading

internal val cmapSubjectLoadingItem: @Composable LazyItemScope.() -> Unit = { Loading() }
