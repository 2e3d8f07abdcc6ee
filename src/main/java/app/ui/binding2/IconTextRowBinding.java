/*
 * Pairs an image view and a text view, under the check_icon and label ids, inside the LinearLayout
 * row inflated from stripe_google_pay_row. bind checks check_icon before label and throws naming
 * the first id it cannot find; inflate creates the row, attaches it to parent only on request, and
 * binds the row.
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

public final class IconTextRowBinding implements ViewBinding {
    private final LinearLayout root;

    public final AppCompatImageView icon;
    public final AppCompatTextView text;

    private IconTextRowBinding(LinearLayout root, AppCompatImageView icon,
            AppCompatTextView text) {
        this.root = root;
        this.icon = icon;
        this.text = text;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static IconTextRowBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.check_icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.label;
            AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both lookups succeed, so a root of
            // another type throws ClassCastException here.
            return new IconTextRowBinding((LinearLayout) rootView, icon, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static IconTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the row, not parent, is returned and bound; with attachToParent
        // true parent must be non-null for addView.
        View root = inflater.inflate(R.layout.stripe_google_pay_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
