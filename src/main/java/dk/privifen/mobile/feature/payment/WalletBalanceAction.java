/*
 * A zero-argument action that WalletActivity attaches to its wallet card. When it runs, it opens
 * the refill screen through the navigator, passing the current credit.
 */
package dk.privifen.mobile.feature.payment;

import dk.privifen.mobile.ui.IntentNavigator;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class WalletBalanceAction extends Lambda implements Function0 {
    final WalletActivity this$0;

    WalletBalanceAction(WalletActivity walletActivity) {
        super(0);
        this.this$0 = walletActivity;
    }

    @Override
    public Object invoke() {
        openTopUpDialog();
        return Unit.INSTANCE;
    }

    public final void openTopUpDialog() {
        IntentNavigator navigator = this.this$0.getNavigator();
        WalletActivity context = this.this$0;
        Double d = (Double) context.getViewModel().getCredit().getValue();
        // getCredit() may hold no value yet, so a null credit is sent as 0.0 instead of failing
        // when it is unboxed.
        navigator.openRefillWallet(context, (d != null ? d : Double.valueOf(0.0d)).doubleValue());
    }
}
