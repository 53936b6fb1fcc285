package app.schedule

import N.M0_2
import androidx.compose.runtime.Composer as m_2
import androidx.compose.runtime.MutableState as r0_2
import android.content.Context
import kotlinx.coroutines.CoroutineScope as M_2
import kotlinx.serialization.json.JsonObject

/**
 * The element type is not checked here, so a wrong element type fails only where an element is
 * used.
 */
fun readMemberList(state: r0_2<Any?>): List<*> {
    return state.value as List<*>
}

fun writeEnabledFlag(state: r0_2<Any?>, flag: Boolean) {
    state.value = flag
}

fun setEnabledFlag(state: r0_2<Any?>, flag: Boolean) {
    writeSelectedFlag(state, flag)
}

fun readTitleText(state: r0_2<Any?>): String {
    return readLabelText(state)
}

fun readSubtitleText(state: r0_2<Any?>): String {
    return state.value as String
}


fun writeMemberList(state: r0_2<Any?>, list: List<*>) {
    state.value = list
}

/**
 * Returns null when the state holds null. Any non-Int value throws ClassCastException.
 */
fun readCounter(state: r0_2<Any?>): Int? {
    return state.value as Int?
}

fun startSetup(scope: M_2, context: Context, firstState: r0_2<Any?>, secondState: r0_2<Any?>, thirdState: r0_2<Any?>, fourthState: r0_2<Any?>) {
    startLocationFetch(scope, context, firstState, secondState, thirdState, fourthState)
}

fun writeSearchQuery(state: r0_2<Any?>, text: String) {
    setReasonState(state, text)
}

fun rebuildAttendanceAdminAction(callback: Function0<Unit>, changed: Int, composer: m_2, force: Int) {
    rebuildAttendanceAdmin(callback, changed, composer, force)
}

fun writeLabelText(state: r0_2<Any?>, text: String) {
    state.value = text
}

fun readHeaderText(state: r0_2<Any?>): String {
    return state.value as String
}

fun readFooterText(state: r0_2<Any?>): String {
    return state.value as String
}

fun writeSelectedIndex(state: r0_2<Any?>, index: Int?) {
    state.value = index
}

fun readDisplayName(state: r0_2<Any?>): String {
    return getStringStateB(state)
}

fun readErrorText(state: r0_2<Any?>): String {
    return readString(state)
}

fun readHintText(state: r0_2<Any?>): String {
    return state.value as String
}

fun writeHintText(state: r0_2<Any?>, text: String) {
    state.value = text
}

fun writeErrorText(state: r0_2<Any?>, text: String) {
    state.value = text
}

fun readPageIndex(state: r0_2<Any?>): Int? {
    return state.value as Int?
}

fun applyDisplayName(state: r0_2<Any?>, text: String) {
    setStringStateD(state, text)
}

fun applySearchQuery(state: r0_2<Any?>, text: String) {
    writeStringValue(state, text)
}

fun writeTitleText(state: r0_2<Any?>, text: String) {
    state.value = text
}

fun clearProfileData(state: r0_2<Any?>) {
    // Clearing stores null, so readProfileJson returns null afterwards.
    writeProfileJson(state, null as JsonObject?)
}

fun readUserName(state: r0_2<Any?>): String {
    return state.value as String
}

fun writePageIndex(state: r0_2<Any?>, index: Int?) {
    state.value = index
}

fun readAvatarUrl(state: r0_2<Any?>): String {
    return getStringStateE(state)
}

fun readMemberItems(state: r0_2<Any?>): List<*> {
    return getListValue(state)
}

fun readNoteText2(state: r0_2<Any?>): String {
    return state.value as String
}

// Re-runs the screen with the low "changed" bit forced on
fun recomposeWithFlags(callback: Function0<Unit>, changed: Int, composer: m_2, force: Int) {
    LeaveApprovalScreen(callback, composer, M0_2.a(changed or 1))
}

fun writeNoteText(state: r0_2<Any?>, text: String) {
    state.value = text
}

/**
 * Casts to a non-null Boolean, so a null or non-Boolean value throws instead of reading as false.
 */
fun readLoadingFlag(state: r0_2<Any?>): Boolean {
    return state.value as Boolean
}

fun applyNoteText(state: r0_2<Any?>, text: String) {
    setStringStateF(state, text)
}

fun applyMemberList(state: r0_2<Any?>, list: List<*>) {
    setListValue(state, list)
}

fun writeEmailText(state: r0_2<Any?>, text: String) {
    state.value = text
}

fun readPhoneText(state: r0_2<Any?>): String {
    return state.value as String
}

fun readAddressText(state: r0_2<Any?>): String {
    return state.value as String
}

fun writeVisibleFlag(state: r0_2<Any?>, flag: Boolean) {
    state.value = flag
}

fun readStatusText(state: r0_2<Any?>): String {
    return getStringStateG(state)
}

fun readRoleText(state: r0_2<Any?>): String {
    return getSkipText(state)
}

fun readBioText(state: r0_2<Any?>): String {
    return state.value as String
}

fun writeBioText(state: r0_2<Any?>, text: String) {
    state.value = text
}

fun writeRoleText(state: r0_2<Any?>, text: String) {
    state.value = text
}

fun readGroupText(state: r0_2<Any?>): String {
    return state.value as String
}

fun applyStatusText(state: r0_2<Any?>, text: String) {
    setStringStateH(state, text)
}

fun applyRoleText(state: r0_2<Any?>, text: String) {
    setSkipText(state, text)
}

fun writeGroupText(state: r0_2<Any?>, text: String) {
    state.value = text
}

/**
 * Null means no profile is stored, as written by clearProfileData.
 */
fun readProfileJson(state: r0_2<Any?>): JsonObject? {
    return state.value as JsonObject?
}

fun readTokenText(state: r0_2<Any?>): String {
    return state.value as String
}

fun writeTokenText(state: r0_2<Any?>, text: String) {
    state.value = text
}

fun readRegionText(state: r0_2<Any?>): String {
    return getStringStateI(state)
}

fun isSelectionActive(state: r0_2<Any?>): Boolean {
    return getBooleanState(state)
}

fun readEnabledFlag(state: r0_2<Any?>): Boolean {
    return state.value as Boolean
}

fun writeProfileJson(state: r0_2<Any?>, profile: JsonObject?) {
    state.value = profile
}

fun writeRegionText(state: r0_2<Any?>, text: String) {
    state.value = text
}


fun applyRegionText(state: r0_2<Any?>, text: String) {
    setStringStateK(state, text)
}

fun applySelectionFlag(state: r0_2<Any?>, flag: Boolean) {
    setBooleanState2(state, flag)
}

fun writeActiveFlag(state: r0_2<Any?>, flag: Boolean) {
    state.value = flag
}

fun writeSelectedFlag(state: r0_2<Any?>, flag: Boolean) {
    state.value = flag
}

fun readSearchText(state: r0_2<Any?>): String {
    return state.value as String
}

/**
 * The chosen items are stored before the dialog flag is set to false, so the selection is already
 * in state when the dialog closes.
 */
fun saveSelectionAndReset(selectedItems: r0_2<Any?>, showDialog: r0_2<Any?>, items: Set<*>) {
    setSelectedItems(selectedItems, items)
    setShowDialog(showDialog, false)
}

fun readSelectionSummary(state: r0_2<Any?>): String {
    return getStringStateM(state)
}

fun readSelectedSet(state: r0_2<Any?>): Set<*> {
    return getSetState(state)
}

fun replaceListEntryAction(state: r0_2<Any?>, index: Int, secondState: r0_2<Any?>, list: List<*>) {
    replaceListEntry(state, index, secondState, list)
}

fun applyFlagSetFAction(state: r0_2<Any?>, secondState: r0_2<Any?>, items: Set<*>) {
    applyFlagSetF(state, secondState, items)
}

fun applyFlagSetDAction(state: r0_2<Any?>, secondState: r0_2<Any?>, items: Set<*>) {
    applyFlagSetD(state, secondState, items)
}

fun resolveStaffNameAction(requestState: RequestState, profile: JsonObject): String {
    return resolveStaffName(requestState, profile)
}
