/*
 * A suspend callback that saves one record from five map fields plus the draft's period index.
 */
package attendance

class SaveRecordAction(
    private val settings: AttendanceSettings,
    private val fields: Map<String, String>,
    private val draft: MakeupDraft
) : suspend () -> Unit {
    override suspend fun invoke() {
        // A missing key becomes an empty string rather than null.
        val date: String = fields["date"].orEmpty()
        val kind: String = fields["kind"].orEmpty()
        val type: String = fields["type"].orEmpty()
        val time: String = fields["time"].orEmpty()
        val reason: String = fields["reason"].orEmpty()
        settings.saveRecord(date, kind, type, time, reason, draft.periodIdx)
    }
}
