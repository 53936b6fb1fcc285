package u;

/** Obfuscated name of ColumnScopeInstance; see {@link ColumnScopeInstance}. */
public class k_2 extends ColumnScopeInstance {
}
