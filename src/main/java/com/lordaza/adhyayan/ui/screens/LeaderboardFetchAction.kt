/*
 * Calls vm.api.leaderboard synchronously with the current period and subject values. It does no
 * threading itself, so the caller decides where it runs.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.Leaderboard

internal class LeaderboardFetchAction(
    private val vm: AppViewModel,
    private val periodState: MutableState<String>,
    private val subjectState: MutableState<String>
) : () -> Leaderboard {
    override fun invoke(): Leaderboard =
        vm.api.leaderboard(periodState.value, subjectState.value)
}
