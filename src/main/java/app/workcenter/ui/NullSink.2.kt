/*
 * Accepts any single argument and always yields null.
 */
package app.workcenter.ui

class NullSink : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}
