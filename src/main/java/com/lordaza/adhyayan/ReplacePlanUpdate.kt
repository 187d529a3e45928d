/*
 * Drops every plan task, then appends the given tasks after the kept non-plan tasks, which stay in
 * their order.
 */
package com.lordaza.adhyayan

import com.lordaza.adhyayan.data.Task
import com.lordaza.adhyayan.data.UserData

internal class ReplacePlanUpdate(private val tasks: List<Task>) : (UserData) -> UserData {
    override fun invoke(it: UserData): UserData =
        it.copy(tasks = it.tasks.filterNot { t -> t.plan } + tasks)
}
