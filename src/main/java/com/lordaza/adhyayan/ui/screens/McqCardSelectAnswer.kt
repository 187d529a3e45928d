/*
 * Click handler that passes item.answer to setMcqSelection for sel. It reads the answer at click
 * time instead of using a fixed option index.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.MutableIntState

import com.lordaza.adhyayan.data.PyqItem

internal class McqCardSelectAnswer(private val item: PyqItem, private val sel: MutableIntState) :
    () -> Unit {
    override fun invoke() {
        setMcqSelection(
            sel,
            item.answer
        )
    }
}
