package I;

/** Half-renamed spelling of {@link z_2} (删除). */
public class DeleteIcon extends z_2 {
    protected DeleteIcon() {
    }
}
