/*
 * Loads the native library androidx.graphics.path when the class is first initialized and keeps an
 * empty PathHolder as Companion; a missing library makes that initialization fail.
 */
package app.graphics.path;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class GraphicsPathBridge {
    public static final PathHolder Companion = new PathHolder(null);

    public static final class PathHolder {

        public PathHolder() {
        }

        public PathHolder(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    static {
        System.loadLibrary("androidx.graphics.path");
    }
}
