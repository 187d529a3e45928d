/*
 * Holds a student's profile, optional contact fields, and email/password presence flags.
 */
package com.lordaza.adhyayan.data

data class Student(val id: Int, val name: String, val district: String, val mobile: String?, val email: String?, val hasEmail: Boolean, val hasPass: Boolean, val since: String)
