/*
 * Posts dry_run true to the auto-release endpoint and puts a result line into message through
 * setAutoReleaseMessage.
 */
package app.schedule

import androidx.compose.runtime.MutableState

private class RunAutoReleaseCall(
    private val message: MutableState<String>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val payload = AttendanceApi.post(
            "api/crm/orgs/" + AttendanceApi.currentOrgId() + "/customers/auto-release/run",
            jsonObjectOf("dry_run" to true)
        )
        setAutoReleaseMessage(
            message,
            if (payload.getBooleanOrFalse("enabled"))
                "预览：" + payload.getInt("released") + " 位客户会被投入公共池"
            else
                "规则没有启用：请先打开开关并保存",
        )
    }
}
