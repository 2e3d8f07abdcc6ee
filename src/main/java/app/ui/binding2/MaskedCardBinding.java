/*
 * Wraps the FrameLayout row inflated from stripe_masked_card_row and exposes its single
 * MaskedCardView, found under the masked_card_item id. bind throws if that view is absent; inflate
 * creates the row, attaches it to parent only when asked, and binds the row itself.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.android.view.MaskedCardView;

import com.stripe.android.R;

public final class MaskedCardBinding implements ViewBinding {
    private final FrameLayout root;

    public final MaskedCardView maskedCardView;

    private MaskedCardBinding(FrameLayout root, MaskedCardView maskedCardView) {
        this.root = root;
        this.maskedCardView = maskedCardView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static MaskedCardBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.masked_card_item;
            MaskedCardView maskedCardView = ViewBindings.findChildViewById(rootView, id);
            if (maskedCardView == null) {
                break missingId;
            }

            // The FrameLayout cast happens only after the lookup succeeds, so a root of another
            // type fails with ClassCastException.
            return new MaskedCardBinding((FrameLayout) rootView, maskedCardView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static MaskedCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.stripe_masked_card_row, parent, false);
        // parent must be non-null on this branch, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
