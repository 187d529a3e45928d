/*
 * Lazy-list item that uses Notice to tell the user, in Hindi, that the account feature is not
 * active yet.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.lordaza.adhyayan.ui.components.Notice

internal val accountDisabledItem: @Composable LazyItemScope.() -> Unit = {
    Notice("खाता सुविधा अभी चालू नहीं है।")
}
