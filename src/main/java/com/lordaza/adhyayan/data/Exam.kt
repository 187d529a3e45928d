/*
 * Immutable exam record built by Defaults.fromJson, holding key/value pairs, stages, strategy
 * lines and mappings.
 */
package com.lordaza.adhyayan.data

data class Exam(
    val id: String,
    val name: String,
    val full: String,
    val url: String,
    val tagline: String,
    val kv: List<Pair<String, String>>,
    val stages: List<ExamStage>,
    val strategy: List<String>,
    val mapping: List<Pair<String, List<String>>>,
)
