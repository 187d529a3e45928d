/*
 * Shows one data table as a section title followed by its headers and rows in a table view.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lordaza.adhyayan.data.TableData
import com.lordaza.adhyayan.ui.components.SectionTitle
import com.lordaza.adhyayan.ui.components.TableView

@Composable
fun LazyItemScope.LessonBodyTableItem(table: TableData) {
    // A data table under its title.
                SectionTitle(table.title)
                TableView(table.headers, table.rows)
}
