/*
 * Calls the synthetic preferencesDataStore$default through a method handle, so Java code can pass
 * Kotlin's default mask and marker straight on. The ReadOnlyProperty the library builds is
 * returned unchanged.
 */
package bind;

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadOnlyProperty;
import kotlinx.coroutines.CoroutineScope;

/** Import-swap binding of {@code androidx.datastore.preferences.PreferenceDataStoreDelegateKt}: the synthetic {@code preferencesDataStore$default}. */
public final class PreferenceDataStoreDelegateKt {
    /**
     * Parameter types follow the library method in order: name, corruption handler, migrations
     * factory and scope, then the int mask and the marker object.
     */
    private static final MethodHandle PREFERENCES_DATA_STORE_DEFAULT = Handles.findStatic(
            androidx.datastore.preferences.PreferenceDataStoreDelegateKt.class, "preferencesDataStore$default",
            ReadOnlyProperty.class, String.class, ReplaceFileCorruptionHandler.class, Function1.class,
            CoroutineScope.class, int.class, Object.class);

    private PreferenceDataStoreDelegateKt() {
    }

    /** preferencesDataStore$default(name, corruptionHandler, produceMigrations, scope, mask, marker) */
    public static ReadOnlyProperty preferencesDataStore$default(String name, ReplaceFileCorruptionHandler corruptionHandler,
            Function1 produceMigrations, CoroutineScope scope, int mask, Object marker) {
        try {
            // The raw parameter types keep the argument types identical to the handle's erased
            // types, as invokeExact requires.
            return (ReadOnlyProperty) PREFERENCES_DATA_STORE_DEFAULT.invokeExact(name, corruptionHandler,
                    produceMigrations, scope, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }
}
