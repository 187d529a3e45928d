package com.lordaza.adhyayan.data

/** The attempted tests together with their aggregate totals. */
data class MyTests(
    val tests: List<ServerTest>,
    val count: Int,
    val questions: Int,
    val correct: Int,
    /** Total points earned across the attempts. */
    val points: Double,
)
