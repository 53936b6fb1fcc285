/*
 * Declares how sync data is fetched. loadChunk and countItems take a start–end range, while
 * loadLatest and getRetryDelay have default bodies that implementers may override.
 */
package app.sync;

import T0.y_2;

import f0.g_2;

import kotlin.coroutines.Continuation;

public interface SyncSource {
    static Object loadLatestDefault(SyncSource source, long id, Continuation continuation) {
        return y_2.b(y_2.b.a());
    }

    Object loadChunk(long start, long end, Continuation continuation);

    long countItems(long start, long end, int kind);

    default Object loadLatest(long id, Continuation continuation) {
        return loadLatestDefault(this, id, continuation);
    }

    default long getRetryDelay(long id, int kind) {
        return g_2.b.c();
    }
}
