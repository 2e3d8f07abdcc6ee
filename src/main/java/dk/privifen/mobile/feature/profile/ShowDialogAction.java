package dk.privifen.mobile.feature.profile;

import dk.privifen.mobile.ui.IntentNavigator;

import iv.k0_2;

import uv.a_2;

import vv.u_2;

/**
 * Error action for loading the user after acceptance. It opens the accept dialog for the given
 * activity.
 */
final class ShowDialogAction extends u_2 implements a_2 {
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
    public Object c() {
        showAcceptDialog();
        return k0_2.a;
    }
}
