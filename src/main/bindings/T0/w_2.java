package T0;

/** Another name of TextUnitKt; see {@link TextUnitKt}. */
public class w_2 extends TextUnitKt {
}
