/*
 * Chooses between two caller callbacks based on a fetched user's terms agreement;
 * PaymentViewModel.checkTermsAndConfirm passes it the current user.
 */
package app.subscription;

import dk.privifen.common.model.rest.data.enclosed.TermsAgreement;
import dk.privifen.mobile.model.User;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TermsCheckCallback extends Lambda implements Function1 {
    final Function0<Unit> onTermsAgreementNotAccepted;
    final Function0<Unit> onConfirmPayment;

    TermsCheckCallback(Function0<Unit> onTermsAgreementNotAccepted, Function0<Unit> onConfirmPayment) {
        super(1);
        this.onTermsAgreementNotAccepted = onTermsAgreementNotAccepted;
        this.onConfirmPayment = onConfirmPayment;
    }

    public final void onUser(User user) {
        // Only a present agreement whose hasToBeAccepted is exactly TRUE calls
        // onTermsAgreementNotAccepted; a null agreement, or a null or false flag, calls
        // onConfirmPayment.
        TermsAgreement termsAgreement = user.getTermsAgreement();
        ((termsAgreement != null ? Intrinsics.areEqual(termsAgreement.getHasToBeAccepted(), Boolean.TRUE) : false) ? this.onTermsAgreementNotAccepted : this.onConfirmPayment).invoke();
    }

    public Unit invoke(Object obj) {
        onUser((User) obj);
        return Unit.INSTANCE;
    }
}
