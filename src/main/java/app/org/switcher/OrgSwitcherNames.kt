package app.org.switcher

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The switcher's org avatar under the name the drawer's org card (decompiled) calls it, in the
 * form it gives: the composer and the changed bits.
 */
object OrgSwitcherSheet {
    @JvmStatic
    fun nameBadge(name: String, size: Int, composer: Composer, changed: Int) {
        val avatar: @Composable () -> Unit = { OrgAvatar(name, size) }
        // A composable lambda of no parameters is, compiled, a function of the composer and the changed bits.
        @Suppress("UNCHECKED_CAST")
        (avatar as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
