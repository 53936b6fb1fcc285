package androidx.compose.foundation.layout;

/** Obfuscated name of PaddingKt; its members are those of {@link bind.PaddingKt}. */
public class d_2 extends bind.PaddingKt {
}
