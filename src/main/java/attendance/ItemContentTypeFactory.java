/*
 * Maps a lazy-list index to a content type by applying contentTypeOf to items.get(index). invoke
 * unboxes the Number index first, and an index outside items throws.
 */
package attendance;

import S2.l_2;

import T2.u_2;

import java.util.List;

public final class ItemContentTypeFactory extends u_2 implements l_2 {
    public final l_2 contentTypeOf;
    public final List items;

    public ItemContentTypeFactory(l_2 contentTypeOf, List items) {
        super(1);
        this.contentTypeOf = contentTypeOf;
        this.items = items;
    }

    public final Object forIndex(int index) {
        return contentTypeOf.invoke(items.get(index));
    }

    @Override
    public Object invoke(Object o) {
        return forIndex(((Number) o).intValue());
    }
}
