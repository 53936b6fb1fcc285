/*
 * Draws two equal-width outlined buttons in one row. Each button's only effect is to set one of
 * two caller-owned Boolean states to true. The caller shows the matching UI and resets the flag.
 */
package app.workcenter.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class TaskToggleButtons(
    private val first: MutableState<Boolean>,
    private val second: MutableState<Boolean>,
) {
  @Composable
  fun LazyItemScope.drawToggles() {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      // first pairs with the editTaskButton content and second with the cancelTaskButton content.
      // Swapping the constructor arguments swaps which flag each button sets.
      OutlinedButton(
          onClick = { first.value = true },
          modifier = Modifier.weight(1f),
          content = WorkCenterComposables.instance.editTaskButton(),
      )
      OutlinedButton(
          onClick = { second.value = true },
          modifier = Modifier.weight(1f),
          content = WorkCenterComposables.instance.cancelTaskButton(),
      )
    }
  }
}
