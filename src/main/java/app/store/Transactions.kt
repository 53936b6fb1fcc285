package app.store

/**
 * 在 [TransactionStore] 提供的作用域内读取一次数据并返回结果。
 */
suspend fun TransactionStore.runInTransaction(): Any? {
    // The result is untyped, so callers must cast what read returns.
    return withScope { read() }
}
