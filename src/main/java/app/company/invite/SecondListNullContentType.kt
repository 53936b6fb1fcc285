package app.company.invite

// Default content type of a lazy list item: none
private class SecondListNullContentType : Function1<Any?, Nothing?> {
    /**
     * Returning null gives every item the same default content type.
     */
    override fun invoke(value: Any?): Nothing? = null
}
