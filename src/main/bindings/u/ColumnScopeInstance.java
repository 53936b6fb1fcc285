/*
 * Exposes Compose's single ColumnScopeInstance through two fields, a and INSTANCE, which both hold
 * that same object, so column content can be given a ColumnScope.
 */
package u;

/** androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE under its obfuscated names. */
public class ColumnScopeInstance {
    public static final androidx.compose.foundation.layout.ColumnScopeInstance a = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
    public static final androidx.compose.foundation.layout.ColumnScopeInstance INSTANCE = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
}
