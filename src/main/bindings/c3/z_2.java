package c3;

/** R8 spelling of the multifile part {@code kotlin.text.StringsKt___StringsKt}; members are in {@link StringsKt}. */
public class z_2 extends StringsKt {
    z_2() {
    }
}
