package com.lordaza.adhyayan.data

/** One article entry. */
data class Article(
    val id: String,
    val part: String,
    val title: String,
    val status: String,
    /** Key points to remember. */
    val points: List<String>,
    val detail: String,
    val upsc: String,
    val page: Int,
) {
    /** Computed once, lowercased, for substring search - covers the id in
     *  each spelling ("17" / "अनुच्छेद 17" / "article 17"), the title,
     *  points, detail and upsc text. */
    val searchText: String by lazy {
        (listOf(id, "अनुच्छेद $id", "article $id", title) +
            points + listOf(detail, upsc))
            .joinToString(" ").lowercase()
    }
}
