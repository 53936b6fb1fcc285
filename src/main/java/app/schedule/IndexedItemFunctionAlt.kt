/*
 * Maps an index to content(items[index]); an index outside the list throws
 * IndexOutOfBoundsException.
 */
package app.schedule

import kotlinx.serialization.json.JsonObject

private class IndexedItemFunctionAlt(
    private val content: (JsonObject) -> Any?,
    private val items: List<JsonObject>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return content(items[index])
    }
}
