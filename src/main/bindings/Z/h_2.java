package Z;

/** Obfuscated name of ComposedModifierKt; see {@link ComposedModifierKt}. */
public class h_2 extends ComposedModifierKt {
}
