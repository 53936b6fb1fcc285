package T0;

/** Another name of TextUnitKt; see {@link TextUnitKt}. */
public class Sp extends TextUnitKt {
}
