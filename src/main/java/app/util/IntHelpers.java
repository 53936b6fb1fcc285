/*
 * Groups small int helpers: identity returns its argument and areEqual compares two ints with ==.
 * Companion forwards getPrimary and getSecondary to DayEntry.Companion.
 */
package app.util;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class IntHelpers {
    public static final Companion companion = new Companion(null);

    public static int identity(int value) {
        return value;
    }

    public static final boolean areEqual(int first, int second) {
        return first == second;
    }

    public static final class Companion {
        /**
         * The marker argument is ignored; this constructor only delegates to the no-arg one.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        public final int getPrimary() {
            return DayEntry.Companion.getPrimary();
        }

        public final int getSecondary() {
            return DayEntry.Companion.getSecondary();
        }
    }
}
