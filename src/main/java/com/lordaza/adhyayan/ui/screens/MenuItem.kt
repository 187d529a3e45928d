/*
 * Bundles an icon string, title, sub text and Route into one read-only value.
 */
package com.lordaza.adhyayan.ui.screens

import com.lordaza.adhyayan.Route

internal data class MenuItem(
    val icon: String,
    val title: String,
    val sub: String,
    val route: Route
)
