package androidx.compose.foundation;

/** Obfuscated name of androidx.compose.foundation.ClickableKt; its members are those of {@link bind.ClickableKt}. */
public class b_2 extends bind.ClickableKt {
}
