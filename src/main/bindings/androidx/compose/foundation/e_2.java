package androidx.compose.foundation;

/** Obfuscated name of androidx.compose.foundation.ScrollKt; its members are those of {@link bind.ScrollKt}. */
public class e_2 extends bind.ScrollKt {
}
