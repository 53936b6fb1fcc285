/*
 * Implements DataStore around a single Mutex. withLock suspends until the lock is free and runs
 * the block while holding it; updateWith only tries the lock and tells its transform whether it
 * got it. The cached and pending counts are forwarded to a DataCache, and the data flow is fixed
 * at construction.
 */
package app.store

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 基于单把 Mutex 的 DataStore 实现，持有对应的文件路径。
 */
class FileDataStore(private val filePath: String) : DataStore {

    private val lock: Mutex = Mutex()
    private val cache: DataCache = DataCache(0)
    private val dataFlow: Flow<AllData?> = flow {
        // 空 Flow，不发出任何数据。
    }

    override suspend fun <T> withLock(block: suspend () -> T): T {
        return lock.withLock {
            block()
        }
    }

    override suspend fun hasCachedItems(): Int {
        return cache.hasCached()
    }

    override fun getDataFlow(): Flow<AllData?> {
        return dataFlow
    }

    // 只尝试加锁而不等待；回调参数表示是否拿到了锁，只有拿到时才在结束后释放。
    override suspend fun <T> updateWith(transform: suspend (requireLock: Boolean) -> T): T {
        // tryLock returns false at once if another coroutine holds the lock, so transform then
        // runs unguarded and receives false.
        val locked = lock.tryLock()
        try {
            return transform(locked)
        } finally {
            if (locked) {
                lock.unlock()
            }
        }
    }

    override suspend fun hasPendingItems(): Int {
        return cache.hasPending()
    }
}
