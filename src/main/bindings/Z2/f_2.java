package Z2;

import java.util.Iterator;
import kotlin.ranges.IntRange;

/**
 * Stand-in for {@code new kotlin.ranges.IntRange(start, endInclusive)} (R8 name {@code Z2.f_2}); IntRange is final, so
 * this Iterable hands out the real range's iterator (a {@code kotlin.collections.IntIterator}).
 */
public final class f_2 implements Iterable<Integer> {
    private final IntRange range;

    public f_2(int start, int endInclusive) {
        this.range = new IntRange(start, endInclusive);
    }

    /** the real range */
    public IntRange range() {
        return range;
    }

    @Override
    public Iterator<Integer> iterator() {
        return range.iterator();
    }
}
