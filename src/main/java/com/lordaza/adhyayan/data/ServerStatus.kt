package com.lordaza.adhyayan.data

/** Server status: enabled flag, OTP flag, registered student, districts, minimum question count. */
data class ServerStatus(
    val enabled: Boolean,
    val otp: Boolean,
    val student: Student?,
    val districts: List<String>,
    val minQuestions: Int,
)
