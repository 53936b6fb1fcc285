package app.schedule

// Lambda that yields null for every item.
private object NullLambda : (Any?) -> Nothing? {

    /**
     * The argument is ignored, and the Nothing? return type allows only null.
     */
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
