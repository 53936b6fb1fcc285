package c3;

/** R8 spelling of the multifile part {@code kotlin.text.StringsKt__StringsJVMKt}; members are in {@link StringsKt}. */
public class w_2 extends StringsKt {
    w_2() {
    }
}
