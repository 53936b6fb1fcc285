/*
 * Builds the customer management page: a top bar with a back action, a segmented tab row, and
 * below it the screen for the chosen tab. The chosen tab index is saved across recreation, while
 * the third tab's visibility is decided once by an effect after the first composition, so the page
 * starts with two tabs. Each tab's position in the list is the index that the `when` block uses to
 * pick the child screen.
 */
@file:JvmName("CustomerHomeScreen")

package app.customer.detail

import account.SubPageTopBar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
fun CustomerHomeScreen(onBack: () -> Unit, onOpenCustomer: (String) -> Unit) {
    // `rememberSaveable` keeps the index across configuration changes. `showFlow` uses plain
    // `remember`, so after recreation a saved index of 2 still reaches the `else` branch while
    // only two tabs are drawn, until the effect reruns.
    var selectedTab by rememberSaveable { mutableStateOf(0) }
    var showFlow by remember { mutableStateOf(false) }
    // The third tab is only offered when stage options could be loaded.
    LaunchedEffect(Unit) {
        // The effect is keyed on `Unit`, so it runs once each time this screen enters composition.
        // A non-null result turns on the third tab.
        showFlow = loadStageOptions() != null
    }
    val tabs = if (showFlow) listOf("客户列表", "跟进记录", "流程卡点") else listOf("客户列表", "跟进记录")

    Column(modifier = Modifier.fillMaxSize()) {
        SubPageTopBar("客户管理", onBack = onBack)
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 4.dp)
                .background(Color(0xFFE9EDF5), RoundedCornerShape(12.dp))
                .padding(3.dp)
        ) {
            // Tab positions match the branches below: 0 is the list, 1 is the records, and
            // anything higher is the board.
            tabs.forEachIndexed { index, title ->
                val selected = selectedTab == index
                Surface(
                    onClick = { selectedTab = index },
                    shape = RoundedCornerShape(10.dp),
                    color = if (selected) Color.White else Color.Transparent,
                    modifier = Modifier.weight(1f),
                ) {
                    Box(modifier = Modifier.padding(vertical = 7.dp), contentAlignment = Alignment.Center) {
                        Text(title, color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface, fontSize = 14.sp, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
                    }
                }
            }
        }
        // The weight gives the tab content all the column height left after the top bar and the
        // tab row.
        Box(modifier = Modifier.weight(1f)) {
            when (selectedTab) {
                0 -> CustomerListScreen(onBack = onBack, onOpenCustomer = onOpenCustomer, false)
                1 -> FollowRecordsScreen(onOpenCustomer = onOpenCustomer)
                else -> LifecycleBoard(onOpenCustomer = onOpenCustomer)
            }
        }
    }
}
