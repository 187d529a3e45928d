/*
 * Lazy-list item that renders the profile section for the given view model.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.AppViewModel

@Composable
internal fun LazyItemScope.ProfileItem(vm: AppViewModel) {
    ProfileSection(vm)
}
