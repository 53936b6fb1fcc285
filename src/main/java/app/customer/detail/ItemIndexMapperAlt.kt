package app.customer.detail

/**
 * Index→item adapter: unwraps the `it:int` index and returns `transform(items[it])`.
 * Same behaviour as [ItemIndexMapper], kept as a separate class for its own use site.
 */
class ItemIndexMapperAlt(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    /**
     * A non-`Number` argument throws `ClassCastException`; a `Double` like 2.7 becomes index 2.
     */
    override fun invoke(p1: Any?): Any? =
        transform(items[((p1 as Number).toInt())])
}
