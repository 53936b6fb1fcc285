package T2;

/** Binding of {@code kotlin.jvm.internal.Lambda} (R8 name {@code T2.u_2}): project lambdas extend it with their arity. */
public abstract class u_2<R> extends kotlin.jvm.internal.Lambda<R> {
    protected u_2(int arity) {
        super(arity);
    }
}
