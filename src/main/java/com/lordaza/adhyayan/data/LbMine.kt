package com.lordaza.adhyayan.data

/** The current user's own leaderboard block. */
data class LbMine(val rank: Int, val points: Double, val tests: Int, val accuracy: Int)
