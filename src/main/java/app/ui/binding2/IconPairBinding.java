/*
 * Binds two image views and a text view, found under the brand_icon, check_icon and details ids,
 * inside the layout inflated from stripe_masked_card_view. bind checks each id in that order and
 * throws naming the first one missing; inflate adds the layout's views into a required parent and
 * binds the parent, which becomes the root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.android.R;

public final class IconPairBinding implements ViewBinding {
    private final View root;

    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
    public final AppCompatTextView textView;

    private IconPairBinding(View root, AppCompatImageView firstImage,
            AppCompatImageView secondImage, AppCompatTextView textView) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * If both check_icon and details are absent, the message names check_icon, because lookups
     * stop at the first null.
     */
    public static IconPairBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.brand_icon;
            AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.check_icon;
            AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.details;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new IconPairBinding(rootView, firstImage, secondImage, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Parent must be non-null: the two-argument inflate attaches the views to it, and bind then
     * searches parent for them.
     */
    public static IconPairBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.stripe_masked_card_view, parent);
        return bind(parent);
    }

}
