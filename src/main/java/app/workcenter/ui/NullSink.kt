/*
 * Stateless one-argument function that discards whatever it receives and yields null.
 */
package app.workcenter.ui

private object UiNullSink : (Any?) -> Nothing? {
    override operator fun invoke(p1: Any?) = null
}
