/*
 * Returns a click handler that passes the exam's url to openUrl when invoked.
 */
package com.lordaza.adhyayan.ui.screens

import android.content.Context
import com.lordaza.adhyayan.data.Exam

internal fun ExamsScreenOpenUrlAction(context: Context, exam: Exam): () -> Unit {
    return {
            openUrl(context, exam.url)
    }
}
