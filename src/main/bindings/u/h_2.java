package u;

/** Obfuscated name of ColumnKt; see {@link ColumnKt}. */
public class h_2 extends ColumnKt {
}
