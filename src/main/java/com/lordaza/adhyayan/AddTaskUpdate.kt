/*
 * Appends one unfinished task to a copy of the user data, using the current epoch milliseconds as
 * its id.
 */
package com.lordaza.adhyayan

import com.lordaza.adhyayan.data.Task
import com.lordaza.adhyayan.data.UserData

internal class AddTaskUpdate(private val title: String, private val date: String) :
    (UserData) -> UserData {
    override fun invoke(it: UserData): UserData =
        it.copy(tasks = it.tasks + Task(System.currentTimeMillis().toString(), title, date, false))
}
