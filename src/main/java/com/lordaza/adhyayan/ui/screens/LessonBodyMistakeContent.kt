/*
 * Draws one Mistake as two 14sp text lines, the wrong form in col.bad above the right form in
 * col.ok, with a 3dp gap between them.
 */
package com.lordaza.adhyayan.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordaza.adhyayan.data.Mistake
import com.lordaza.adhyayan.ui.AppColors
import com.lordaza.adhyayan.ui.components.Txt

// Panel content for one common mistake: the wrong form above the right one.
internal class LessonBodyMistakeContent(
  private val mistake: Mistake,
  private val col: AppColors
) {
  @Composable
  operator fun invoke() {
    // The ✗ and ✓ markers sit inside the string itself, so they take the same size and colour as
    // the text after them.
    Txt(
      text = "✗ ${mistake.wrong}",
      size = 14.sp,
      color = col.bad
    )
    Spacer(modifier = Modifier.height(3.dp))
    Txt(
      text = "✓ ${mistake.right}",
      size = 14.sp,
      color = col.ok
    )
  }
}
