/*
 * Turns a per-object content mapper into an index-based function by looking each index up in
 * items.
 */
package app.customer.detail

import kotlinx.serialization.json.JsonObject

private class ListItemContentLambda(
    private val contentOf: (JsonObject) -> Any?,
    private val items: List<JsonObject>,
) : Function1<Int, Any?> {
    /**
     * Index must lie within items, or the list lookup throws before contentOf runs.
     */
    override operator fun invoke(index: Int): Any? = contentOf(items[index])
}
