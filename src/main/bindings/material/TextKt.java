package material;

/** Readable stand-in spelling of material3 {@code TextKt} ({@link K.TextKt}): {@code Text} = {@code Text--4IGK_g}. */
public class TextKt extends K.TextKt {
    protected TextKt() {
    }
}
