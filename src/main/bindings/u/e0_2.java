package u;

/** Obfuscated name of RowKt; see {@link RowKt}. */
public class e0_2 extends RowKt {
}
