/*
 * Declares ClickableSpanVariantBase and seven abstract subclasses, B through H, inside one
 * interface, and none of them declares a field, method or constructor of its own.
 */
package app.accessibility;

public interface ClickableSpanVariants {

    public abstract class ClickableSpanVariantB extends ClickableSpanVariantBase {
    }

    /**
     * Each class nested in an interface is implicitly static, so it needs no enclosing instance to
     * be extended.
     */
    public abstract class ClickableSpanVariantBase {
    }

    public abstract class ClickableSpanVariantC extends ClickableSpanVariantBase {
    }

    public abstract class ClickableSpanVariantD extends ClickableSpanVariantBase {
    }

    public abstract class ClickableSpanVariantE extends ClickableSpanVariantBase {
    }

    public abstract class ClickableSpanVariantF extends ClickableSpanVariantBase {
    }

    public abstract class ClickableSpanVariantG extends ClickableSpanVariantBase {
    }

    public abstract class ClickableSpanVariantH extends ClickableSpanVariantBase {
    }
}
