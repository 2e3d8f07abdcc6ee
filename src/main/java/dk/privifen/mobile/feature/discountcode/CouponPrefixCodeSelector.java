/*
 * Handles a pick in the prefix-code bottom sheet that a recap issuer row opens. Given the chosen
 * code, it finds the view model answer pair whose prefix id matches the tapped pair and stores the
 * code there. It then dismisses the sheet through the shared holder and asks the activity to
 * rebuild its rows.
 */
package dk.privifen.mobile.feature.discountcode;

import app.coupon.PrefixCodePair;

import dk.privifen.mobile.model.CouponIssuerPrefixCode;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.booking.GenericRadioBottomSheet;

final class CouponPrefixCodeSelector extends Lambda implements Function1 {

    final PrefixCodePair issuer;

    /**
     * Shared holder that is filled with the sheet before this selector is built, so the callback
     * can dismiss the same sheet that shows it; a null element just skips the dismiss.
     */
    final Ref.ObjectRef<GenericRadioBottomSheet<CouponIssuerPrefixCode>> genericRadioBottomSheet;

    final RecapCouponCodeActivity activity;


    CouponPrefixCodeSelector(RecapCouponCodeActivity recapCouponCodeActivity, Ref.ObjectRef<GenericRadioBottomSheet<CouponIssuerPrefixCode>> objectRef, PrefixCodePair prefixCodePair) {
        super(1);
        this.activity = recapCouponCodeActivity;
        this.genericRadioBottomSheet = objectRef;
        this.issuer = prefixCodePair;
    }

    public final void applyPrefixCode(CouponIssuerPrefixCode couponIssuerPrefixCode) {
        PrefixCodePair pair;
        Intrinsics.checkNotNullParameter(couponIssuerPrefixCode, "value");
        // Linear search over the current answers that stops at the first pair with an equal prefix
        // id, so later pairs with the same id are not updated by this pick.
        Iterator<PrefixCodePair> it = activity.getViewModel().getAnswers().getPairs().iterator();
        while (true) {
            if (!it.hasNext()) {
                pair = null;
                break;
            } else {
                pair = it.next();
                if (pair.getPrefix().getId() == issuer.getPrefix().getId()) {
                    break;
                }
            }
        }
        if (pair != null) {
            pair.setPrefixCode(couponIssuerPrefixCode);
            GenericRadioBottomSheet genericRadioBottomSheet = (GenericRadioBottomSheet) this.genericRadioBottomSheet.element;
            if (genericRadioBottomSheet != null) {
                genericRadioBottomSheet.dismiss();
            }
            RecapCouponCodeActivity.access$reloadIssuers(this.activity);
            return;
        }
        // Reached only when no answer pair shares the prefix id; the pick is then not stored, and
        // the sheet stays open.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    @Override
    public Object invoke(Object obj) {
        applyPrefixCode((CouponIssuerPrefixCode) obj);
        return Unit.INSTANCE;
    }
}
