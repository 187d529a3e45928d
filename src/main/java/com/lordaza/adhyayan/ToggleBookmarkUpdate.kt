/*
 * Returns a copy that removes the id if it was bookmarked beforehand and adds it otherwise.
 */
package com.lordaza.adhyayan

import com.lordaza.adhyayan.data.UserData

internal class ToggleBookmarkUpdate(private val had: Boolean, private val id: String) :
    (UserData) -> UserData {
    override fun invoke(it: UserData): UserData =
        it.copy(bookmarks = if (had) it.bookmarks - id else it.bookmarks + id)
}
