package y0;

/** Obfuscated name of ComposeUiNode: inherits {@code k0} and the member type {@code a_2}. */
public class g_2 extends ComposeUiNode {
    protected g_2() {
    }
}
