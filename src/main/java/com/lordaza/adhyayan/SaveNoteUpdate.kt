/*
 * Stores the text under the given id in notes on a copy of the user data.
 */
package com.lordaza.adhyayan

import com.lordaza.adhyayan.data.UserData

internal class SaveNoteUpdate(private val id: String, private val text: String) : (UserData) -> UserData {
    override fun invoke(it: UserData): UserData = it.copy(notes = it.notes + (id to text))
}
