/*
 * Sorts coupon issuer prefixes by ascending order value. Through compareValues, a null order comes
 * before any non-null value.
 */
package dk.privifen.mobile.feature.discountcode;

import dk.privifen.mobile.model.CouponIssuerPrefix;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PrefixOrderComparator<T> implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      return ComparisonsKt.compareValues((Comparable)((CouponIssuerPrefix)a).getOrder(), (Comparable)((CouponIssuerPrefix)b).getOrder());
   }
}
