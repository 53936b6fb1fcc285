package u;

/** Obfuscated name of RowScopeInstance; see {@link RowScopeInstance}. */
public class h0_2 extends RowScopeInstance {
}
