/*
 * Shows the leaderboard as a lazy page, loading it through the view model with period and subject
 * filters kept in remembered state. A LaunchedEffect clears the board and error, then fetches only
 * when the feature is enabled. The page then shows an error, a loading item, or the user's own
 * rank followed by the ranked rows.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.ApiException
import com.lordaza.adhyayan.data.Content
import com.lordaza.adhyayan.data.LbMine
import com.lordaza.adhyayan.data.Leaderboard
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.LocalColors
import com.lordaza.adhyayan.ui.components.Muted
import com.lordaza.adhyayan.ui.components.Page
import com.lordaza.adhyayan.ui.components.Txt

@Composable
fun LeaderboardScreen(vm: AppViewModel, c: Content) {
    val col = LocalColors.current
    val period = remember(calculation = LeaderboardPeriodState())
    val subject = remember(calculation = LeaderboardSubjectState())
    val board = remember { mutableStateOf<Leaderboard?>(null) }
    val err = remember { mutableStateOf<String?>(null) }
    // False when status is null or disabled; then only the header shows and no fetch runs.
    val enabled = vm.status?.enabled == true
    // Fetched again when a filter changes or the status reloads (the retry button).
    LaunchedEffect(period.value, subject.value, vm.status, vm.student) {
        // Clearing first brings back the loading item during every refetch and drops any stale
        // error.
        board.value = null; err.value = null
        // Only ApiException is caught, and its message becomes the shown error; other exceptions
        // are not handled here.
        if (enabled) try { board.value = vm.call(LeaderboardFetchAction(vm, period, subject)) } catch (e: ApiException) { err.value = e.message }
    }
    val b = board.value
    Page {
        item { LeaderboardHeaderItem(vm, enabled, period, subject, c)(this) }
        if (!enabled) return@Page
        if (err.value != null) item { LeaderboardErrorContent(err)(this) }
        else if (b == null) item(content = leaderboardLoadingItem)
        else {
            item { LeaderboardMineItem(b, col, vm)(this) }
            // The empty notice appears below the user's own item; listItems then adds nothing for
            // the empty list.
            if (b.rows.isEmpty()) item(content = leaderboardEmptyItem)
            listItems(b.rows) { r -> LeaderboardRowItem(col)(r) }
        }
    }
}

/** The user's own rank, points, tests and accuracy. */
@Composable
internal fun LeaderboardMinePanelContent(mine: LbMine, colors: AppColors, lb: Leaderboard) {
    // Rank 3 among 120 participants reads "3 / 120".
    Txt("आपकी रैंक: ${mine.rank} / ${lb.participants}", size = 17.sp, color = colors.brand, weight = FontWeight.ExtraBold)
    // Points are shown to one decimal place, so 12.34 reads 12.3.
    Muted("${"%.1f".format(mine.points)} अंक · ${mine.tests} टेस्ट · ${mine.accuracy}% सटीक")
}
