/*
 * Taps a row of whichever PaymentMethodBottomSheet a screen is currently showing. pick waits until
 * a sheet with a view exists and its content layout has more than row children. It then taps the
 * first view with a click listener found depth-first inside that row.
 */
package dk.privifen.mobile.feature.payment;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.booking.PaymentMethodBottomSheet;
import dk.privifen.mobile.StartFlow;

/** Picks a row of the payment-method sheet a screen shows, as the user taps it. */
final class PaymentChooser {
    private PaymentChooser() {
    }

    static void pick(FragmentActivity screen, int row) throws InterruptedException {
        StartFlow.waitFor(() -> sheet(screen) != null && sheet(screen).getBinding().contentLayout.getChildCount() > row);
        StartFlow.tap(clickable(sheet(screen).getBinding().contentLayout.getChildAt(row)));
    }

    private static PaymentMethodBottomSheet sheet(FragmentActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PaymentMethodBottomSheet && fragment.getView() != null) {
                return (PaymentMethodBottomSheet) fragment;
            }
        }
        return null;
    }

    /**
     * A depth-first search that returns the view itself if it has click listeners, otherwise the
     * first such descendant, otherwise null.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
