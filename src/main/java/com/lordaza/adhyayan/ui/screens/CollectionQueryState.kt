/*
 * Wraps creating a fresh, empty mutable string state behind an invoke call.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.mutableStateOf

private object CollectionQueryState { operator fun invoke() = mutableStateOf("") }
