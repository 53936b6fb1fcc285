package u;

/** Obfuscated name of SpacerKt; see {@link SpacerKt}. */
public class j0_2 extends SpacerKt {
}
