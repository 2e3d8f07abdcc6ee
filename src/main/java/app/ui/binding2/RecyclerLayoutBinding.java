/*
 * Exposes the RecyclerView under the bank_list id of a layout whose root is a LinearLayout. bind
 * throws naming that id when the list is absent; inflate creates the layout detached, attaches it
 * to parent only when asked, and binds the new root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.android.R;

public final class RecyclerLayoutBinding implements ViewBinding {
    private final LinearLayout root;

    public final RecyclerView recyclerView;

    private RecyclerLayoutBinding(LinearLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static RecyclerLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bank_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Cast only after the lookup succeeds; a root of another type throws
            // ClassCastException.
            return new RecyclerLayoutBinding((LinearLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RecyclerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the new root is returned rather than parent; with
        // attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.stripe_bank_list_payment_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
