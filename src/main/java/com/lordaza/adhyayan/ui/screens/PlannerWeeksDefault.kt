package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal object PlannerWeeksDefault : () -> MutableIntState {
    /**
     * Each call returns a new, independent state starting at 4, so callers never share one
     * counter.
     */
    override operator fun invoke(): MutableIntState {
        return mutableIntStateOf(4)
    }
}
