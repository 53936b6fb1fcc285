package N;

import androidx.compose.runtime.Composer;

/**
 * Static side of {@code androidx.compose.runtime.Composer} (R8 name {@code N.m_2}): {@code m_2.a} is its Companion.
 * Composer instances are not bound: the files use the real {@code androidx.compose.runtime.Composer} type.
 */
public class m_2 {
    /** Composer.Companion */
    public static final a_2 a = new a_2();

    m_2() {
    }

    /** Stand-in for {@code Composer.Companion}; hands out the real values. */
    public static class a_2 {
        a_2() {
        }

        /** Composer.Companion.getEmpty() */
        public final Object a() {
            return Composer.Companion.getEmpty();
        }

        public final Object getEmpty() {
            return Composer.Companion.getEmpty();
        }
    }
}
