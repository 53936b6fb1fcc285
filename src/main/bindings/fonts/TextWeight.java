package fonts;

/**
 * Readable stand-in spelling of {@code FontWeight.Companion}: {@code SCHEME.getDefault()} sits where the other 16sp title
 * labels pass {@code M0.p_2.b.d()} (same $changed 199686 and mask 131030), so it is SemiBold.
 */
public final class TextWeight {
    public static final TextWeight SCHEME = new TextWeight();

    private TextWeight() {
    }

    public androidx.compose.ui.text.font.FontWeight getDefault() {
        return M0.p_2.b.d();
    }
}
