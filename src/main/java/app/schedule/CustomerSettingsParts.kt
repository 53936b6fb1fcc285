/*
 * The pieces the customer-settings fragments read and write through (see CustomerAdminScreens.kt):
 * the level's rule text under the name they read, the owner role under the name they give it, and
 * their state accessors (each reads or writes the state's value).
 */
package app.schedule

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.serialization.json.JsonObject

/** A level's 划分规则 text (rule_desc), which the level screen keeps as desc. */
val LevelItem.ruleDesc: String get() = desc

/** An owner role as the older owner rows name it; its optional display name is the role item's label. */
typealias OwnerDisplayInfo = RoleOwnerItem

val RoleOwnerItem.displayName: String get() = label

/** Day counts as the rules screen reads them: digits, 0..3650, anything else 0. */
fun String.parseDays(): Int = parseWindowDays(this)

/** The level_auto block from switch and text states kept as text ("1"/"true" is on). */
fun buildAutoLevelSettings(
    settings: JsonObject,
    enabled: MutableState<String>,
    model: MutableState<String>,
    windowDays: MutableState<String>,
    autoApply: MutableState<String>,
    recompute: MutableState<String>,
): JsonObject = buildAutoLevelSettings(
    settings,
    mutableStateOf(enabled.value == "1" || enabled.value == "true"),
    model,
    windowDays,
    mutableStateOf(autoApply.value == "1" || autoApply.value == "true"),
    recompute,
)

fun readAnalysisDesc(state: MutableState<String>): String = state.value
fun setLevelName(state: MutableState<String>, text: String) { state.value = text }
fun markLevelChanged(state: MutableState<Int>, index: Int) { state.value = index }
fun resetTier(state: MutableState<Int>, index: Int) { state.value = index }
fun setAutoLevelFlag(state: MutableState<Boolean>, on: Boolean) { state.value = on }
fun setPreviewMessage(state: MutableState<String>, text: String) { state.value = text }
fun setAutoReleaseMessage(state: MutableState<String>, text: String) { state.value = text }
fun setLifecycleSummary(state: MutableState<JsonObject?>, summary: JsonObject) { state.value = summary }
fun MutableState<String?>.setMessage(text: String) { value = text }
fun readLifecycleEnabled(state: MutableState<Boolean>): Boolean = state.value
fun readAutoReleaseEnabled(state: MutableState<Boolean>): Boolean = state.value
fun readActivityBases(state: MutableState<Set<String>>): Set<String> = state.value
fun readDormantDays(state: MutableState<String>): String = state.value
fun readChurnDays(state: MutableState<String>): String = state.value
fun readAutoPoolDesc(state: MutableState<String>): String = state.value
fun readNoVisitDays(state: MutableState<String>): String = state.value
fun readNoDealDays(state: MutableState<String>): String = state.value
fun readNoFollowDays(state: MutableState<String>): String = state.value
fun readNewProtectDays(state: MutableState<String>): String = state.value
