/*
 * Turns the object's pct into a progress fraction clamped to 0.02–1.0, so 45 gives 0.45 and 0
 * still gives 0.02.
 */
package app.workcenter.ui

import app.schedule.getDouble
import kotlinx.serialization.json.JsonObject

internal class ProgressFraction(
    private val obj: JsonObject,
) : () -> Float {
    override fun invoke(): Float {
                return (obj.getDouble("pct") / 100.0).coerceIn(0.02, 1.0).toFloat()
    }
}
