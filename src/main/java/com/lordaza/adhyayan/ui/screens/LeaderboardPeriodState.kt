/*
 * Each call creates a new mutable state holding the leaderboard period, starting at "week".
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class LeaderboardPeriodState : Function0<MutableState<String>> {
  override operator fun invoke(): MutableState<String> = mutableStateOf("week")
}
