/*
 * Builds a level_rules JSON body from the current level list and the analysis text, then sends it
 * with a PUT to the customer config path.
 */
package app.schedule

import androidx.compose.runtime.MutableState

class SaveLevelRulesAction(
    private val levels: List<LevelItem>,
    private val analysis: MutableState<String>,
) {
    suspend fun runSuspend() {
        val path = customerConfigPath()
        // Levels keep their list order in the levels array.
        val levelsArr = levels.map { lv ->
            jsonObjectOf(
                "code" to lv.code, "label" to lv.label,
                "color" to lv.color, "rule_desc" to lv.ruleDesc,
            )
        }
        val body = jsonObjectOf(
            "level_rules" to jsonObjectOf(
                "levels" to levelsArr,
                "analysis_desc" to readAnalysisDesc(analysis),
            )
        )
        AttendanceApi.put(path, body)
    }
}
