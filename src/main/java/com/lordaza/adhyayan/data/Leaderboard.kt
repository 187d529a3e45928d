package com.lordaza.adhyayan.data

/** Leaderboard payload. */
data class Leaderboard(
    val rows: List<LbRow>,
    val mine: LbMine?,
    val participants: Int,
    val minQuestions: Int,
)
