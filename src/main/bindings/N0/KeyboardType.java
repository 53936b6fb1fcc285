package N0;

import bind.Handles;
import java.lang.invoke.MethodHandle;

/**
 * Half-renamed {@code androidx.compose.ui.text.input.KeyboardType}, static side: {@code b} is the Companion. Its getters are
 * named in alphabetical order (Ascii, Decimal, Email, Number, NumberPassword, Password, Phone, ...), so {@code g} = Phone,
 * which is also what the one caller (a phone-number field) needs.
 */
public class KeyboardType {
    public static final Companion b = new Companion();

    protected KeyboardType() {
    }

    /** {@code KeyboardType.Companion}; values are the raw {@code int} of the value class. */
    public static class Companion {
        private static final MethodHandle PHONE = Handles.findVirtual(androidx.compose.ui.text.input.KeyboardType.Companion.class,
                "getPhone-PjHm6EE", int.class);

        protected Companion() {
        }

        /** Phone. */
        public int g() {
            try {
                return (int) PHONE.invokeExact(androidx.compose.ui.text.input.KeyboardType.Companion);
            } catch (Throwable t) {
                throw Handles.rethrow(t);
            }
        }
    }
}
