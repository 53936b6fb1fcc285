package androidx.compose.foundation.layout;

/** Obfuscated name of BoxScopeInstance: its static INSTANCE as {@code a}. */
public class a_2 extends bind.BoxScopeInstance {
}
