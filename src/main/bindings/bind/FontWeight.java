package bind;

/**
 * Import-swap stand-in for {@code androidx.compose.ui.text.font.FontWeight}, static side. Inherits {@code b} and
 * {@code Companion} (the companion, type {@code FontWeight.Companion}: {@code a} = Bold, {@code b} = Medium, {@code c} = Normal,
 * {@code d} = SemiBold) from {@link M0.FontWeight}; the static {@code a()}..{@code d()} are the same getters for Kotlin callers
 * that write {@code FontWeight.b()}.
 */
public class FontWeight extends M0.FontWeight {
    protected FontWeight() {
    }

    /** Bold. */
    public static androidx.compose.ui.text.font.FontWeight a() {
        return Companion.a();
    }

    /** Medium. */
    public static androidx.compose.ui.text.font.FontWeight b() {
        return Companion.b();
    }

    /** Normal. */
    public static androidx.compose.ui.text.font.FontWeight c() {
        return Companion.c();
    }

    /** SemiBold. */
    public static androidx.compose.ui.text.font.FontWeight d() {
        return Companion.d();
    }
}
