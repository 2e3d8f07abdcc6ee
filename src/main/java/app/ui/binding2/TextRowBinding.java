/*
 * Exposes the single text view under the label id inside the LinearLayout row inflated from
 * stripe_add_payment_method_row. bind throws naming label if it is missing; inflate creates the
 * row detached, attaches it to parent only when asked, and binds the row.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.android.R;

public final class TextRowBinding implements ViewBinding {
    private final LinearLayout root;

    public final AppCompatTextView text;

    private TextRowBinding(LinearLayout root, AppCompatTextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static TextRowBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.label;
            AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Cast only after the lookup succeeds, so a root of another type throws
            // ClassCastException.
            return new TextRowBinding((LinearLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TextRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.stripe_add_payment_method_row, parent, false);
        // Reached only with attachToParent true, which requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
