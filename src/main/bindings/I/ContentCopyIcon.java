package I;

/** Half-renamed spelling of {@link w_2} (复制). */
public class ContentCopyIcon extends w_2 {
    protected ContentCopyIcon() {
    }
}
