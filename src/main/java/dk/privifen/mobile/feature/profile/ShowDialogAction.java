/*
 * A Function0 that opens the accept dialog from the given activity through its navigator.
 * handleError runs it after the unexpected-error toast when fetching the current user fails.
 */
package dk.privifen.mobile.feature.profile;

import dk.privifen.mobile.ui.IntentNavigator;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ShowDialogAction extends Lambda implements Function0 {
    final AcceptTermsActivity activity;

    ShowDialogAction(AcceptTermsActivity activity) {
        super(0);
        this.activity = activity;
    }

    public final void showAcceptDialog() {
        IntentNavigator navigator = activity.getNavigator();
        IntentNavigator.openAcceptDialog$default(navigator, activity, null, 2, null);
    }

    @Override
    public Object invoke() {
        showAcceptDialog();
        return Unit.INSTANCE;
    }
}
