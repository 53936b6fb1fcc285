/*
 * Posts dry_run true to the levels recalc endpoint and reports, through setPreviewMessage, how
 * many customers took part and how many levels would change.
 */
package app.schedule

import androidx.compose.runtime.MutableState

private class RecalcLevelsCall(
    private val message: MutableState<String>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val payload = AttendanceApi.post(
            "api/crm/orgs/" + AttendanceApi.currentOrgId() + "/customers/levels/recalc",
            jsonObjectOf("dry_run" to true)
        )
        setPreviewMessage(
            message,
            "试算：" + payload.getInt("eligible") + " 位客户参与，" +
                payload.getInt("changed") + " 位等级会变化",
        )
    }
}
