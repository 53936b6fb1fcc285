package icons;

/** Readable stand-in spelling of {@code Icons.Filled} ({@link H.a_2}): {@code DEFAULT} = INSTANCE. */
public final class IconSet {
    public static final H.a_2 DEFAULT = H.a_2.a;

    private IconSet() {
    }
}
