/*
 * Drops every task whose id equals the given id; an unknown id leaves the task list unchanged.
 */
package com.lordaza.adhyayan

import com.lordaza.adhyayan.data.UserData

internal class RemoveTaskUpdate(private val id: String) : (UserData) -> UserData {
    override fun invoke(it: UserData): UserData = it.copy(tasks = it.tasks.filterNot { t -> t.id == id })
}
