package app.workcenter.ui

import kotlinx.serialization.json.JsonObject

/** Maps every list item to null. */
class NullInvoker : (JsonObject?) -> Nothing? {
    /**
     * The argument is ignored, so every input, null included, maps to null.
     */
    override fun invoke(x: JsonObject?): Nothing? = null
}
