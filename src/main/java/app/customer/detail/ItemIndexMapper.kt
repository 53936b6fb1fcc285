package app.customer.detail

/**
 * Adapter lambda: unwraps the `it:int` index and maps it to `transform(items[it])`.
 */
class ItemIndexMapper(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    /**
     * Any `Number` is accepted and truncated by `toInt`; an index outside `items` throws.
     */
    override fun invoke(p1: Any?): Any? =
        transform(items[((p1 as Number).toInt())])
}
