/*
 * Binds two image views and a title text inside the LinearLayout row inflated from
 * stripe_bank_item. bind finds the check_icon, icon and name views under a root and throws on the
 * first missing one; inflate creates the row, optionally attaches it to a parent, and binds the
 * new row itself.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.android.R;

public final class IconRowBinding implements ViewBinding {
    private final LinearLayout root;

    public final AppCompatImageView firstIcon;
    public final AppCompatImageView secondIcon;
    public final AppCompatTextView titleText;

    private IconRowBinding(LinearLayout root, AppCompatImageView firstIcon,
            AppCompatImageView secondIcon, AppCompatTextView titleText) {
        this.root = root;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The cast to LinearLayout runs only after all three lookups succeed, so a root of another
     * type fails with ClassCastException, not the missing-view error.
     */
    public static IconRowBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.check_icon;
            AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = R.id.name;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new IconRowBinding((LinearLayout) rootView, firstIcon, secondIcon, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static IconRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout parameters without adding
        // the row yet, so the returned view is the row itself rather than parent.
        View root = inflater.inflate(R.layout.stripe_bank_item, parent, false);
        // When true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
