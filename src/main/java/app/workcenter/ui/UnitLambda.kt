/*
 * Singleton one-argument function that ignores its argument and returns null.
 */
package app.workcenter.ui

import kotlin.jvm.internal.Lambda

private object UnitLambda : (Any?) -> Nothing?, Lambda<Nothing?>(1) {
    override fun invoke(p1: Any?): Nothing? = null
}
