package d0;

/** Another name of ClipKt; see {@link ClipKt}. */
public class f_2 extends ClipKt {
}
