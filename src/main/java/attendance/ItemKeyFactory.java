/*
 * Maps a lazy-list index to an item key by applying keyOf to items.get(index). applyTabList builds
 * it with makeupKey.
 */
package attendance;

import S2.l_2;

import T2.u_2;

import java.util.List;

public final class ItemKeyFactory extends u_2 implements l_2 {
    public final l_2 keyOf;
    public final List items;

    public ItemKeyFactory(l_2 keyOf, List items) {
        super(1);
        this.keyOf = keyOf;
        this.items = items;
    }

    public final Object forIndex(int index) {
        return keyOf.invoke(items.get(index));
    }

    @Override
    public Object invoke(Object o) {
        return forIndex(((Number) o).intValue());
    }
}
