/*
 * Pairs a ShippingInfoWidget under the billing_address_widget id with a CardMultilineWidget under
 * the card_multiline_widget id, inside a layout whose root is a LinearLayout. bind throws naming
 * the first missing id; inflate creates the layout detached, attaches it only when asked, and
 * binds the new root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.android.view.CardMultilineWidget;
import com.stripe.android.view.ShippingInfoWidget;

import com.stripe.android.R;

public final class ShippingFormBinding implements ViewBinding {
    private final LinearLayout root;

    /**
     * Set to the same object as root; both refer to the view bind received.
     */
    public final LinearLayout layout;
    public final ShippingInfoWidget shippingInfo;
    public final CardMultilineWidget cardMultiline;

    private ShippingFormBinding(LinearLayout root, LinearLayout layout,
            ShippingInfoWidget shippingInfo, CardMultilineWidget cardMultiline) {
        this.root = root;
        this.layout = layout;
        this.shippingInfo = shippingInfo;
        this.cardMultiline = cardMultiline;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ShippingFormBinding bind(View rootView) {
        int id;
        missingId: {
            // Cast before any lookup, so a non-LinearLayout root throws ClassCastException before
            // any missing-view check.
            LinearLayout layout = (LinearLayout) rootView;
            id = R.id.billing_address_widget;
            ShippingInfoWidget shippingInfo = ViewBindings.findChildViewById(rootView, id);
            if (shippingInfo == null) {
                break missingId;
            }

            id = R.id.card_multiline_widget;
            CardMultilineWidget cardMultiline = ViewBindings.findChildViewById(rootView, id);
            if (cardMultiline == null) {
                break missingId;
            }

            return new ShippingFormBinding((LinearLayout) rootView, layout, shippingInfo,
                    cardMultiline);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ShippingFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the new root, not parent, is returned and bound; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.stripe_add_payment_method_card_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
