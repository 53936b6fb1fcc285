/*
 * A one-argument function that ignores its input and returns null.
 */
package app.workcenter.ui

class NullLambda : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}
