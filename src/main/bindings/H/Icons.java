package H;

/** Half-renamed spelling of {@link a_2} ({@code Icons.Filled}). */
public class Icons extends a_2 {
    protected Icons() {
    }
}
