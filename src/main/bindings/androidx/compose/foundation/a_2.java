package androidx.compose.foundation;

/** Obfuscated name of androidx.compose.foundation.BackgroundKt; its members are those of {@link bind.BackgroundKt}. */
public class a_2 extends bind.BackgroundKt {
}
