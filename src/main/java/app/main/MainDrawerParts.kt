package app.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.org.switcher.OrgRow
import com.garmevex.work.core.net.MyOrgDto
import com.garmevex.work.core.net.UserDto
import com.garmevex.work.core.org.OrgManager

/** The drawer's org state: the org list, whether it has loaded, and whether an org action runs. */
typealias OrgUiState = OrgManager.State

/** The drawer's state holders, read and written under the names its pieces use. */
internal fun <T> writeBoolValue(state: MutableState<T>, value: T) { state.value = value }
internal fun <T> writeVisibleValue(state: MutableState<T>, value: T) { state.value = value }
internal fun <T> writeOpenValue(state: MutableState<T>, value: T) { state.value = value }
internal fun <T> writeTextValue(state: MutableState<T>, value: T) { state.value = value }
internal fun <T> writeInputText(state: MutableState<T>, value: T) { state.value = value }
internal fun readUser(state: State<UserDto?>): UserDto? = state.value
internal fun readOrgState(state: State<OrgUiState>): OrgUiState = state.value
internal fun org(state: State<*>): OrgManager.State = state.value as OrgManager.State

/** An org row of the drawer's switcher: the switcher sheet's row. */
@Composable
internal fun renderOrgItem(org: MyOrgDto, enabled: Boolean, onClick: () -> Unit) = OrgRow(org, enabled, onClick)

/** The account card's avatar: the chat's name avatar (the initial, or the picture when there is one). */
@Composable
internal fun NameAvatar(name: String, avatarUrl: String?, size: Dp) = app.chat2.NameAvatar(name, avatarUrl, size)

/** A drawer row: a tinted icon and its label; greyed and inert while [enabled] is false. */
@Composable
fun DrawerActionEntry(icon: ImageVector, label: String, tint: Color, enabled: Boolean = true, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val alpha = if (enabled) 1f else 0.4f
        Icon(icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = tint.copy(alpha = alpha))
        Spacer(Modifier.width(14.dp))
        Text(label, fontSize = 15.sp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = alpha))
    }
}

/**
 * The row in the form its decompiled caller gives: the tint as a packed colour, the composer, the
 * changed bits and the defaults mask (bit 3 set: [enabled] takes its default, true).
 */
fun DrawerActionEntry(
    icon: ImageVector,
    label: String,
    tint: Long,
    enabled: Boolean,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val on = enabled || defaults and 8 != 0
    val row: @Composable () -> Unit = { DrawerActionEntry(icon, label, Color(tint.toULong()), on, onClick) }
    // A composable lambda of no parameters is, compiled, a function of the composer and the changed bits.
    @Suppress("UNCHECKED_CAST")
    (row as (Composer, Int) -> Unit).invoke(composer, 0)
}
