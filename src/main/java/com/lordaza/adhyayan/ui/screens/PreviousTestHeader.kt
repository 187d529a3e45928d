package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.lordaza.adhyayan.data.UserData
import com.lordaza.adhyayan.ui.components.SectionTitle

import kotlin.math.min

/**
 * `item { ... }` content of [PracticeScreen]'s list: header of the past tests section,
 * showing how many of the latest attempts (at most 5) are listed.
 */
internal class PreviousTestHeader(
    private val data: UserData
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Caps the count at 5, so 12 attempts read "अंतिम 5" while 3 read "अंतिम 3", and none
        // reads "अंतिम 0".
        SectionTitle("पिछले टेस्ट", "अंतिम ${min(5, data.attempts.size)}")
    }
}
