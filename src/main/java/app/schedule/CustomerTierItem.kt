/*
 * Renders one row of a tier list, where the caller passes the row's index into the shared tiers
 * list. Each row has a checkbox that sets whether the entry is checked, the entry name, and a
 * button shown for checked entries that calls resetTier with the shared selectedTier state.
 * Checked entries also get a radio button for choosing the single primary entry. Every edit
 * replaces list elements with copies in the shared tiers list rather than changing them in place.
 */
package app.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private class CustomerTierItem(
    private val tiers: MutableList<OwnerDisplayInfo>,
    private val selectedTier: MutableState<Int>,
) {
    @Composable
    fun LazyItemScope.TierItemContent(index: Int) {
        // index must be a valid position in tiers, or this lookup throws.
        val tier = tiers[index]
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Checkbox(
                checked = tier.checked,
                onCheckedChange = { value ->
                    tiers[index] = tier.copy(checked = value, primary = if (!value) false else tier.primary)
                    if (value) {
                        // When this is the only checked entry, it becomes the primary one
                        if (tiers.count { it.checked } == 1) {
                            // tiers[index] is read again here instead of tier, so the checked flag
                            // just written is kept.
                            tiers[index] = tiers[index].copy(primary = true)
                        }
                    }
                },
            )
            Column(
                modifier = Modifier.weight(1f).padding(vertical = 6.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(text = tier.name, fontSize = 15.sp, fontWeight = FontWeight.Medium)
                // The name stays a plain label until the entry is checked.
                if (tier.checked)
                    TextButton(
                        onClick = { resetTier(selectedTier, index) },
                        contentPadding = PaddingValues(0.dp),
                    ) {
                        DisplayNameHintContent(tier)
                    }
            }
            if (tier.checked) {
                RadioButton(
                    selected = tier.primary,
                    onClick = {
                        // Only the clicked entry stays primary
                        for (i in 0 until tiers.size) {
                            // Every index is rewritten, unchecked entries included: clicking index
                            // 2 of three entries leaves the primary flags false, false, true.
                            tiers[i] = tiers[i].copy(primary = i == index)
                        }
                    },
                )
                Text(text = "主归属", fontSize = 12.sp)
            }
        }
    }
}
