/*
 * Holds one task; UserData writes plan and lesson only when they are set.
 */
package com.lordaza.adhyayan.data

data class Task(
    val id: String,
    val title: String,
    val date: String,
    val done: Boolean,
    val plan: Boolean = false,
    val lesson: String? = null,
)
