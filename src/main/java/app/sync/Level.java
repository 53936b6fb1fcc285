/*
 * Represents sync levels as plain ints: toLevel returns its id unchanged, so levelLow is 1,
 * levelHigh 2 and levelMid 3, and sameLevel compares by value. Defaults reads the same values
 * through instance getters.
 */
package app.sync;

import T2.DefaultConstructorMarker;

public abstract class Level {
    public static final Defaults fallback = new Defaults(null);
    public static final int levelLow = toLevel(1);
    public static final int levelHigh = toLevel(2);
    /**
     * Keep minLevel declared after levelLow. levelLow is set by a method call during class
     * initialisation, so if minLevel came first it would read 0.
     */
    public static final int minLevel = levelLow;
    public static final int maxLevel = levelHigh;
    public static final int levelMid = toLevel(3);
    public static final int defaultLevel = minLevel;

    public static int toLevel(int id) {
        return id;
    }

    public static final boolean sameLevel(int first, int second) {
        return first == second;
    }

    public static final class Defaults {
        public Defaults(DefaultConstructorMarker marker) {
            this();
        }

        public Defaults() {
        }

        public final int getLevelLow() {
            return Level.getLevelLow();
        }

        public final int getLevelHigh() {
            return Level.getLevelHigh();
        }

    }

    public static final int getLevelLow() {
        return levelLow;
    }

    public static final int getLevelHigh() {
        return levelHigh;
    }
}
