package app.customer.detail

// Callback that ignores its argument and yields null.
val nullCallback: (Any?) -> Nothing? = { null }
