package app.billing;

import hn.n0_2;

import kotlin.TuplesKt;

import java.util.Map;

import kotlin.collections.MapsKt;

import kq.c0_2;

import kotlin.jvm.internal.Intrinsics;

public final class BillingDetailsMapper {

  /**
   * Builds the billing map from paymentDetails.d() and its a() child, then combines it with
   * extraFields taken from the payment source.
   */
  public static final Map<c0_2, String> toBillingDetailsMap(PaymentDetails paymentDetails) {
    Map<c0_2, String> extraFields;
    Intrinsics.checkNotNullParameter(paymentDetails, "<this>");
    n0_2 source = paymentDetails.e();
    // extraFields falls back to MapsKt.i() when there is no source or the lookup on source.J()
    // returns null.
    if (source == null || (extraFields = eq.a_2.c(source.J())) == null) {
      extraFields = MapsKt.emptyMap();
    }
    // Each value is null when d() or a() is null, so every key is always present. Each level is
    // guarded separately for the nine keys.
    return MapsKt.plus(MapsKt.mapOf(
        TuplesKt.to(c0_2.Companion.n(), paymentDetails.d() != null ? paymentDetails.d().e() : null),
        TuplesKt.to(c0_2.Companion.k(), paymentDetails.d() != null ? paymentDetails.d().d() : null),
        TuplesKt.to(c0_2.Companion.p(), paymentDetails.d() != null ? paymentDetails.d().f() : null),
        TuplesKt.to(c0_2.Companion.l(), paymentDetails.d() != null ? paymentDetails.d().a() != null ? paymentDetails.d().a().e() : null : null),
        TuplesKt.to(c0_2.Companion.m(), paymentDetails.d() != null ? paymentDetails.d().a() != null ? paymentDetails.d().a().f() : null : null),
        TuplesKt.to(c0_2.Companion.h(), paymentDetails.d() != null ? paymentDetails.d().a() != null ? paymentDetails.d().a().a() : null : null),
        TuplesKt.to(c0_2.Companion.u(), paymentDetails.d() != null ? paymentDetails.d().a() != null ? paymentDetails.d().a().h() : null : null),
        TuplesKt.to(c0_2.Companion.i(), paymentDetails.d() != null ? paymentDetails.d().a() != null ? paymentDetails.d().a().d() : null : null),
        TuplesKt.to(c0_2.Companion.q(), paymentDetails.d() != null ? paymentDetails.d().a() != null ? paymentDetails.d().a().g() : null : null)
    ), extraFields);
  }
}
