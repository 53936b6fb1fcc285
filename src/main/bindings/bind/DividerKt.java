package bind;

/** Import-swap stand-in for {@code androidx.compose.material3.DividerKt}: {@code a} = {@code HorizontalDivider-9IZ8Weo}. */
public class DividerKt extends K.E_2 {
    protected DividerKt() {
    }
}
