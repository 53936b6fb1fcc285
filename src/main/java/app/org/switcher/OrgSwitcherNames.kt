package app.org.switcher

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.garmevex.work.core.net.MyOrgDto

/**
 * The switcher's org avatar and role label under the names their decompiled callers use
 * (`OrgSwitcherSheet.nameBadge` in the drawer's org card, `orgAvatar`/`orgRoleLabel` in the company
 * header), each in the form those callers give: the composer and the changed bits.
 */
object OrgSwitcherSheet {
    @JvmStatic
    fun nameBadge(name: String, size: Int, composer: Composer, changed: Int) = orgAvatar(name, size, composer, changed)

    @JvmStatic
    fun orgAvatar(name: String, size: Int, composer: Composer, changed: Int) {
        val avatar: @Composable () -> Unit = { OrgAvatar(name, size) }
        // A composable lambda of no parameters is, compiled, a function of the composer and the changed bits.
        @Suppress("UNCHECKED_CAST")
        (avatar as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    @JvmStatic
    fun orgRoleLabel(org: MyOrgDto): String = app.org.switcher.orgRoleLabel(org)
}
