/*
 * Function that ignores its argument and always returns null.
 */
package app.schedule

internal val NoOpVoidLambda: (Any?) -> Void? = { null }
