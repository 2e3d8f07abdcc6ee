/*
 * Shows a dialog once a coupon has been redeemed, then closes this activity by one of two routes.
 * The dialog's listener sends onSelect to the plain exit, which opens the main screen. It sends
 * onEdit to the offer exit, which opens the subscription screen for the redeemed subscription. The
 * static accessors give the anonymous listener a way into the private handlers, and both handlers
 * call finish() after navigating so this screen leaves the back stack.
 */
package app.coupon;

import androidx.fragment.app.FragmentManager;

import app.booking.ItemActionListener;
import app.booking.PopupWithIconDialog;

import com.vaimoo.barisharing.R;

import dk.privifen.common.model.rest.data.SubscriptionInfoData;
import dk.privifen.mobile.ui.BaseGobikeActivity;

public abstract class CouponRedeemedActivity extends BaseGobikeActivity {
    // Accessors used by the dialog listener to reach the private handlers.
    public static final void onDialogDismissed(CouponRedeemedActivity activity) {
        activity.finishWithoutOffer();
    }

    public static final void onDialogOffer(CouponRedeemedActivity activity, int subscriptionId) {
        activity.finishWithOffer(subscriptionId);
    }

    private final void finishWithoutOffer() {
        getNavigator().openMain(this);
        finish();
    }

    private final void finishWithOffer(int subscriptionId) {
        // Only the subscription id varies here; the other arguments are the same on every call.
        getNavigator().openSubscription(this, 3, subscriptionId, true, false);
        finish();
    }

    /**
     * The subscription's getSubscription() must be non-null: its name is read now and its id is
     * read later in onEdit.
     */
    public final void showCouponRedeemedDialog(final SubscriptionInfoData subscription) {
        PopupWithIconDialog build = new PopupWithIconDialog.Builder().setIcon(R.drawable.ic_gift)
                .setTitleId(R.string.view_redeem_discount_popup_code_redeemed_title)
                .setMessage(subscription.getSubscription().getName())
                .setPrimaryCtaTitleId(R.string.view_coupon_go_to_offer)
                .setCloseIconShown(true)
                .build();
        FragmentManager fm = getSupportFragmentManager();
        build.show(fm, "dialog");
        // The listener is attached after show(), so no callback can arrive before it is set.
        build.setListener(new ItemActionListener() {
            @Override
            public void onRemove(int id) {
                // Remove and delete both use the interface's default handling and leave the
                // activity open.
                ItemActionListener.ItemActionDefaults.defaultDelete(this,id);
            }

            @Override
            public void onSelect(int i) {
                CouponRedeemedActivity.onDialogDismissed(CouponRedeemedActivity.this);
            }

            @Override
            public void onDelete(int id) {
                ItemActionListener.ItemActionDefaults.defaultDelete(this,id);
            }

            @Override
            public void onEdit(int i) {
                CouponRedeemedActivity.onDialogOffer(CouponRedeemedActivity.this, subscription.getSubscription().getSubscriptionId());
            }
        });
    }
}
