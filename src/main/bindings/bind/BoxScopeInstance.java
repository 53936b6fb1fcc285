/*
 * Exposes the library's BoxScopeInstance.INSTANCE under two field names, a and INSTANCE, both read
 * from it and so holding the same object.
 */
package bind;

/** androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE under its obfuscated name. */
public class BoxScopeInstance {
    public static final androidx.compose.foundation.layout.BoxScopeInstance a = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;
    public static final androidx.compose.foundation.layout.BoxScopeInstance INSTANCE = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;
}
