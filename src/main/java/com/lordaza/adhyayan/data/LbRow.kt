package com.lordaza.adhyayan.data

/** One ranked student on the leaderboard. */
data class LbRow(
    val rank: Int,
    val name: String,
    val district: String,
    val points: Double,
    val tests: Int,
    val accuracy: Int,
    val me: Boolean,
)
