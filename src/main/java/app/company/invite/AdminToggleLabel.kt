/*
 * Renders the text of an admin toggle inside a row. invoke passes the row scope, composer and
 * change flags on to the label lambda, whose text switches on whether the staff entry is already
 * an admin.
 */
package app.company.invite

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.garmevex.work.core.net.StaffDto

private class AdminToggleLabel(
    private val dto: StaffDto,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        (label as Function3<RowScope, Composer, Int, Unit>)(scope, composer, changed)
    }

    private val label: @Composable RowScope.() -> Unit = {
        Text(if (dto.isAdmin) "取消管理员" else "设为管理员")
    }
}
