/*
 * Exposes Compose's single RowScopeInstance through two fields, a and INSTANCE, which both hold
 * that same object, so row content can be given a RowScope.
 */
package u;

/** androidx.compose.foundation.layout.RowScopeInstance.INSTANCE under its obfuscated names. */
public class RowScopeInstance {
    public static final androidx.compose.foundation.layout.RowScopeInstance a = androidx.compose.foundation.layout.RowScopeInstance.INSTANCE;
    public static final androidx.compose.foundation.layout.RowScopeInstance INSTANCE = androidx.compose.foundation.layout.RowScopeInstance.INSTANCE;
}
