/*
 * Hosts the account-deletion screen and can block the back button while the fragment asks for it.
 * The fragment is added only on a fresh start; after a restore the system brings it back itself.
 */
package dk.privifen.mobile.feature.profile.delete;

import android.os.Bundle;

import dk.privifen.mobile.ui.BaseBindingActivity;

public final class DeleteProfileActivity extends BaseBindingActivity {
    private String screenName;
    /**
     * Starts true; DeleteAccountFragment.setNavigationEnabled changes it.
     */
    private boolean backEnabled = true;

    public final void setBackEnabled(boolean value) {
        this.backEnabled = value;
    }

    public final void showDeleteAccountFragment() {
        addFragment(DeleteAccountFragment.Companion.newInstance(), "DeleteAccount", false);
    }

    @Override
    public void onBackPressed() {
        // While disabled, back presses are dropped without being passed on.
        if (!this.backEnabled) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when state is restored, so the fragment is not added a second time.
        if (savedInstanceState == null) {
            showDeleteAccountFragment();
        }
    }

    @Override
    public String getAnalyticsScreenName() {
        return this.screenName;
    }
}
