package androidx.compose.foundation.layout;

/** Obfuscated name of SizeKt; its members are those of {@link bind.SizeKt}. */
public class e_2 extends bind.SizeKt {
}
