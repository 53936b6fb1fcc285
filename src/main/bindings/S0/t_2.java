package S0;

import bind.Handles;
import java.lang.invoke.MethodHandle;

/** {@code androidx.compose.ui.text.style.TextOverflow}, static side: {@code a} = Companion ({@code b()} = Ellipsis of Clip, Ellipsis, Visible). */
public class t_2 {
    public static final a_2 a = new a_2();

    protected t_2() {
    }

    /** {@code TextOverflow.Companion}; values are the raw {@code int} of the value class. */
    public static class a_2 {
        private static final MethodHandle ELLIPSIS = Handles.findVirtual(androidx.compose.ui.text.style.TextOverflow.Companion.class,
                "getEllipsis-gIe3tQ8", int.class);

        protected a_2() {
        }

        /** Ellipsis. */
        public int b() {
            try {
                return (int) ELLIPSIS.invokeExact(androidx.compose.ui.text.style.TextOverflow.Companion);
            } catch (Throwable t) {
                throw Handles.rethrow(t);
            }
        }
    }
}
