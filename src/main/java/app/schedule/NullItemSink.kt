package app.schedule

// Content type supplier that puts every item into the same (null) content type.
internal object NullItemSink : (kotlinx.serialization.json.JsonObject) -> Nothing? {
    /**
     * Returning null for every item keeps all rows in one content type.
     */
    override fun invoke(item: kotlinx.serialization.json.JsonObject): Nothing? = null
}
