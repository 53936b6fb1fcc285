/*
 * When invoked, it posts level_auto settings to the current org's levels preview endpoint, then
 * writes a summary of the response into message. The settings come from buildAutoLevelSettings,
 * which takes base and the five text states.
 */
package app.schedule

import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

private class PreviewLevelsCall(
    private val base: JsonObject,
    private val state1: MutableState<String>,
    private val state2: MutableState<String>,
    private val state3: MutableState<String>,
    private val state4: MutableState<String>,
    private val state5: MutableState<String>,
    private val message: MutableState<String>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val payload = AttendanceApi.post(
            "api/crm/orgs/" + AttendanceApi.currentOrgId() + "/customers/levels/preview",
            jsonObjectOf("level_auto" to buildAutoLevelSettings(base, state1, state2, state3, state4, state5))
        )
        // The summary reads eligible and total_customers as integers, then joins each tiers entry
        // as its label followed by its count, so two tiers give two separated parts after the
        // totals.
        setPreviewMessage(
            message,
            "参与分级客户 " +
                payload.getInt("eligible") +
                " / " +
                payload.getInt("total_customers") +
                "：" +
                payload.getObjectList("tiers").joinToString("，") { "${it.getFirstNonBlankString("label")} ${it.getInt("count")} 人" },
        )
    }
}
