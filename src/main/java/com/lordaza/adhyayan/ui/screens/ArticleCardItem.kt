/*
 * Renders one article card, passing true as ArticleCard's second argument when the list holds at
 * most two articles.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.Composable

import com.lordaza.adhyayan.data.Article

internal class ArticleCardItem(
    private val list: List<Article>,
) {
    @Composable
    operator fun invoke(item: Article) {
        ArticleCard(item, list.size <= 2)
    }
}
