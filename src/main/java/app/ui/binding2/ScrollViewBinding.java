/*
 * Binds an already inflated ScrollView root to the LinearLayout under the root id; there is no
 * inflate method, so callers supply the view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.android.R;

public final class ScrollViewBinding implements ViewBinding {
    private final ScrollView root;

    /**
     * Despite the id it is looked up under, this is a child found beneath the ScrollView, not the
     * binding's root.
     */
    public final LinearLayout content;

    private ScrollViewBinding(ScrollView root, LinearLayout content) {
        this.root = root;
        this.content = content;
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }

    public static ScrollViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.root;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The ScrollView cast runs only after the lookup succeeds.
            return new ScrollViewBinding((ScrollView) rootView, content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
