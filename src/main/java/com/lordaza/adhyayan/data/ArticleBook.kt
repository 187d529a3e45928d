package com.lordaza.adhyayan.data

/** The whole book: list of parts, every article, and a note. */
data class ArticleBook(
    val parts: List<Pair<String, String>>,
    val articles: List<Article>,
    val note: String,
)
