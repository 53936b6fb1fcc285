package u;

/** Obfuscated name of RowScope (static weight$default as {@code b}); see {@link bind.RowScope}. */
public class g0_2 extends bind.RowScope {
}
