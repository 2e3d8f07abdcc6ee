/*
 * Holds a list of PrefixCodePair in a serializable wrapper; the no-argument constructor goes
 * through the default-argument constructor, which substitutes a new empty ArrayList.
 */
package app.coupon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PrefixCodePairList implements Serializable {
    private final List<PrefixCodePair> pairs;

    public PrefixCodePairList() {
        this(null, 1, null);
    }

    public final List<PrefixCodePair> getPairs() {
        // Returns the stored list itself, so changes made through it alter this holder.
        return this.pairs;
    }

    public PrefixCodePairList(List<PrefixCodePair> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.pairs = list;
    }

    /**
     * The no-argument constructor passes i4 = 1, which sets bit 0, so the given list is ignored
     * and a fresh ArrayList is used instead.
     */
    public PrefixCodePairList(List list, int i4, DefaultConstructorMarker defaultConstructorMarker) {
        this((i4 & 1) != 0 ? new ArrayList() : list);
    }
}
