/*
 * Yields the progress fraction cur_step / step_count, kept within 0.05 to 1.
 */
package app.workcenter.ui

import kotlinx.serialization.json.JsonObject
import app.schedule.getInt

class StepProgressProvider(private val step: JsonObject) : (() -> Float) {
    override fun invoke(): Float {
        // Examples: 2 of 4 gives 0.5, and 0 of 5 is raised to 0.05. 0 of 0 is NaN and falls back
        // to 0.05, while 3 of 0 is infinity and is clamped to 1.
        return step.getInt("cur_step").toFloat().div(step.getInt("step_count")).takeUnless { it.isNaN() }?.coerceIn(0.05f, 1f) ?: 0.05f
    }
}
