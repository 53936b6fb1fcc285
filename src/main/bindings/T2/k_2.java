package T2;

/** R8 spelling of {@code kotlin.jvm.internal.DefaultConstructorMarker} (see {@link DefaultConstructorMarker}). */
public final class k_2 extends DefaultConstructorMarker {
    private k_2() {
    }
}
