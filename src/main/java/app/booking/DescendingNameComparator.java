/*
 * Orders asset states by isBikeAvailable in reverse, by comparing the second argument against the
 * first, so available entries sort first.
 */
package app.booking;

import norsadex.AssetUiState;

import kotlin.comparisons.ComparisonsKt;

public final class DescendingNameComparator<T> implements java.util.Comparator<T> {
    public int compare(T t1, T t2) {
        return ComparisonsKt.compareValues(((AssetUiState) t2).isBikeAvailable(), ((AssetUiState) t1).isBikeAvailable());
    }
}
