/*
 * Wraps a primary comparator and breaks its ties by battery percentage in descending order.
 */
package app.booking;

import norsadex.AssetUiState;

import kotlin.comparisons.ComparisonsKt;

public final class ThenByComparator<T> implements java.util.Comparator<T> {

    final java.util.Comparator comparator;

    public ThenByComparator(java.util.Comparator comparator) {
        this.comparator = comparator;
    }

    public int compare(T t1, T t2) {

        int primary = this.comparator.compare(t1, t2);

        // Example: on a primary tie with t1 at 80 and t2 at 40, compareValues(40, 80) is negative,
        // so 80 sorts first.
        return primary != 0 ? primary : ComparisonsKt.compareValues(((AssetUiState) t2).getBatteryPercentage(), ((AssetUiState) t1).getBatteryPercentage());
    }

}
