/*
 * Content-type function that returns null for every item. applyTabList shares it as a single
 * instance.
 */
package attendance;

import S2.l_2;

import T2.u_2;

public final class NullContentType extends u_2 implements l_2 {
    public static final NullContentType INSTANCE = new NullContentType();

    public NullContentType() {
        super(1);
    }

    @Override
    public final Void invoke(Object o) {
        return null;
    }
}
