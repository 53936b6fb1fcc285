package d0;

/** Another name of ClipKt; see {@link ClipKt}. */
public class ClipModifier extends ClipKt {
}
