/*
 * Hands out Compose's layout arrangements from the single Arrangement object held in REAL. The
 * getters b, c, e and f return center, end, start and top directly. The method m builds a spaced
 * arrangement through a method handle, since its Kotlin name has a hyphen, and getStart and getTop
 * repeat e and f under readable names.
 */
package u;

/**
 * Stands in for the singleton androidx.compose.foundation.layout.Arrangement reached through its obfuscated
 * name; the getters hand out the real arrangements.
 */
public class Arrangement {
    /**
     * a and INSTANCE point to one object, and instances hold no state of their own, so every
     * instance answers alike.
     */
    public static final Arrangement a = new Arrangement();
    public static final Arrangement INSTANCE = a;

    private static final androidx.compose.foundation.layout.Arrangement REAL = androidx.compose.foundation.layout.Arrangement.INSTANCE;
    private static final java.lang.invoke.MethodHandle SPACED_BY = bind.Handles.findVirtual(androidx.compose.foundation.layout.Arrangement.class,
            "spacedBy-0680j_4", androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical.class, float.class);

    protected Arrangement() {
    }

    /** getCenter(). */
    public androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical b() {
        return REAL.getCenter();
    }

    /** getEnd(). */
    public androidx.compose.foundation.layout.Arrangement.Horizontal c() {
        return REAL.getEnd();
    }

    /** getStart(). */
    public androidx.compose.foundation.layout.Arrangement.Horizontal e() {
        return REAL.getStart();
    }

    /** getTop(). */
    public androidx.compose.foundation.layout.Arrangement.Vertical f() {
        return REAL.getTop();
    }

    /** spacedBy-0680j_4(space in dp). */
    public androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical m(float space) {
        try {
            // spacedBy is a member of the Arrangement object, so the handle takes REAL as its
            // first argument before the space. For example, 8 dp is passed as the float 8.0.
            return (androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical) SPACED_BY.invokeExact(REAL, space);
        } catch (Throwable t) {
            throw bind.Handles.rethrow(t);
        }
    }

    public androidx.compose.foundation.layout.Arrangement.Horizontal getStart() {
        return REAL.getStart();
    }

    public androidx.compose.foundation.layout.Arrangement.Vertical getTop() {
        return REAL.getTop();
    }
}
