/*
 * Holds a lambda that ignores its argument and always returns null.
 */
package app.customer.detail

val NullResultLambda: (Any?) -> Nothing? = { null }
