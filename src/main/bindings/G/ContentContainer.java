package G;

/** Half-renamed spelling of {@link x_2} ({@code SelectionContainerKt}). */
public class ContentContainer extends x_2 {
    protected ContentContainer() {
    }
}
