package u;

/** Obfuscated name of the Arrangement singleton; the same stand-in as {@link Arrangement}. */
public class c_2 extends Arrangement {
    public static final c_2 a = new c_2();

    protected c_2() {
    }
}
