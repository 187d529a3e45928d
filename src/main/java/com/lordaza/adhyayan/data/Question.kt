/*
 * Holds a question's text, option list, answer number and explanation.
 */
package com.lordaza.adhyayan.data

data class Question(
    val q: String,
    val options: List<String>,
    val answer: Int,
    val explanation: String,
)
