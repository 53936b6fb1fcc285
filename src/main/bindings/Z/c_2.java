package Z;

/** Obfuscated name of Alignment: {@code a} is the same Companion stand-in, typed as the member type {@code a_2}. */
public class c_2 {
    public static final a_2 a = new a_2();

    public static class a_2 extends Alignment.Companion {
    }
}
