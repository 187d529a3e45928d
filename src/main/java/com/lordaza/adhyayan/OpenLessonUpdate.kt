/*
 * Stores the given id as last, replacing any earlier value.
 */
package com.lordaza.adhyayan

import com.lordaza.adhyayan.data.UserData

internal class OpenLessonUpdate(private val id: String) : (UserData) -> UserData {
    override fun invoke(it: UserData): UserData = it.copy(last = id)
}
