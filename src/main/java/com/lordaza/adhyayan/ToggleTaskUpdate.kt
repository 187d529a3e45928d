/*
 * Flips the done flag of the task with the matching id, and logs activity only when the task
 * passed in was not done before the toggle.
 */
package com.lordaza.adhyayan

import com.lordaza.adhyayan.data.Task
import com.lordaza.adhyayan.data.UserData

internal class ToggleTaskUpdate(private val task: Task, private val id: String) :
    (UserData) -> UserData {
    override operator fun invoke(u: UserData): UserData {
        val next = u.copy(tasks = u.tasks.map {
            if (it.id == id) it.copy(done = !it.done) else it
        })
        return if (task.done) next else next.withActivity(1)
    }
}
