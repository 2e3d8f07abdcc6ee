/*
 * Orders coupon issuer prefix codes by their order value, ascending. compareValues places a null
 * order before any non-null one.
 */
package dk.privifen.mobile.feature.discountcode;

import dk.privifen.mobile.model.CouponIssuerPrefixCode;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PrefixCodeOrderComparator<T> implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      return ComparisonsKt.compareValues((Comparable)((CouponIssuerPrefixCode)a).getOrder(), (Comparable)((CouponIssuerPrefixCode)b).getOrder());
   }
}
