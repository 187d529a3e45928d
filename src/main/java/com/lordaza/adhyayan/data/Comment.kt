/*
 * Comment record holding body, status, reply and replier, author name and district, and a mine
 * flag.
 */
package com.lordaza.adhyayan.data

data class Comment(
    val id: Int,
    val body: String,
    val status: String,
    val reply: String,
    val repliedBy: String,
    val at: String,
    val name: String,
    val district: String,
    val mine: Boolean,
)
