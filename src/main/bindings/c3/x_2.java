package c3;

/** R8 spelling of the multifile part {@code kotlin.text.StringsKt__StringsKt}; members are in {@link StringsKt}. */
public class x_2 extends StringsKt {
    x_2() {
    }
}
