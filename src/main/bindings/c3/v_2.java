package c3;

/** R8 spelling of the multifile part {@code kotlin.text.StringsKt__StringNumberConversionsKt}; members are in {@link StringsKt}. */
public class v_2 extends StringsKt {
    v_2() {
    }
}
