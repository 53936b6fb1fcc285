/*
 * Turns a per-object key mapper into an index-based function by looking each index up in items.
 */
package app.customer.detail

import kotlinx.serialization.json.JsonObject

private class ListItemKeyLambda(
    private val keyOf: (JsonObject) -> Any,
    private val items: List<JsonObject>,
) : Function1<Int, Any> {
    /**
     * An index outside items throws, so the caller's count must match this list.
     */
    override operator fun invoke(index: Int): Any = keyOf(items[index])
}
