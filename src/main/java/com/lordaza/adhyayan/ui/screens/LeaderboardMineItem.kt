/*
 * Shows the current user's leaderboard slot as a list item. It shows a highlighted panel when the
 * leaderboard has an own-rank entry; otherwise it shows a notice and a button that depend on
 * whether a student is signed in. The branches are tested in order, so a present entry wins even
 * with no student. A fixed spacer follows whichever branch ran.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lordaza.adhyayan.AppViewModel
import com.lordaza.adhyayan.data.LbMine
import com.lordaza.adhyayan.data.Leaderboard
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Btn
import com.lordaza.adhyayan.ui.components.Notice
import com.lordaza.adhyayan.ui.components.Panel

internal class LeaderboardMineItem(
    private val leaderboard: Leaderboard,
    private val colors: AppColors,
    private val model: AppViewModel,
) {
  // Own rank panel, or a prompt to take a test / log in when there is none
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    val mine: LbMine? = this.leaderboard.mine
    when {
      mine != null -> Panel(Modifier, this.colors.brandSoft, this.colors.brand) {
        LeaderboardMinePanelContent(mine, colors, leaderboard)
      }
      // Reached only when mine is null: a signed-in student with no counted test is told the
      // minimum question count they need.
      this.model.student != null -> {
        Notice("इस अवधि में आपका कोई गिना जाने वाला टेस्ट नहीं है — ${this.leaderboard.minQuestions}+ प्रश्नों का टेस्ट दें।")
        Btn("टेस्ट दें", GoPracticeAction(this.model), full = true)
      }
      else -> {
        Notice("अपनी रैंक देखने के लिए लॉगिन करें।")
        Btn("लॉगिन / खाता बनाएँ", OpenAccountAction(this.model), full = true)
      }
    }
    Spacer(Modifier.height(10.dp))
  }
}
