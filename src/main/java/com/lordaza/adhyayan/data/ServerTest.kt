package com.lordaza.adhyayan.data

// One test result record as held on the server
data class ServerTest(val subject: String, val name: String, val total: Int, val correct: Int, val wrong: Int, val score: Double, val seconds: Int, val createdAt: String)
