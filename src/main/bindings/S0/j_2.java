package S0;

import bind.Handles;
import java.lang.invoke.MethodHandle;

/**
 * {@code androidx.compose.ui.text.style.TextAlign}, static side: {@code h} = {@code box-impl}, {@code b} = Companion
 * ({@code a()} = Center, the first of Center, End, Justify, Left, Right, Start, Unspecified).
 */
public class j_2 {
    private static final MethodHandle BOX = Handles.findStatic(androidx.compose.ui.text.style.TextAlign.class, "box-impl",
            androidx.compose.ui.text.style.TextAlign.class, int.class);

    public static final a_2 b = new a_2();

    protected j_2() {
    }

    public static androidx.compose.ui.text.style.TextAlign h(int value) {
        try {
            return (androidx.compose.ui.text.style.TextAlign) BOX.invokeExact(value);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    /** {@code TextAlign.Companion}; values are the raw {@code int} of the value class. */
    public static class a_2 {
        private static final MethodHandle CENTER = Handles.findVirtual(androidx.compose.ui.text.style.TextAlign.Companion.class,
                "getCenter-e0LSkKk", int.class);

        protected a_2() {
        }

        /** Center. */
        public int a() {
            try {
                return (int) CENTER.invokeExact(androidx.compose.ui.text.style.TextAlign.Companion);
            } catch (Throwable t) {
                throw Handles.rethrow(t);
            }
        }

        /** Center, under its real name. */
        public int getCenter() {
            return a();
        }
    }
}
