/*
 * Orders Product items by ascending order value using Kotlin's compareValues, which places a null
 * order before any non-null one.
 */
package dk.privifen.mobile.feature.products;

import dk.privifen.common.model.rest.data.enclosed.subscription.Product;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class OrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((Product) a).getOrder(), ((Product) b).getOrder());
    }
}
