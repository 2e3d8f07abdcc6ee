/*
 * Exposes the single ProgressBar, under the card_loading id, of a layout that inflate adds
 * directly into a parent. bind throws naming that id if the bar is missing, and the root is
 * whatever view was bound.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.android.R;

public final class ProgressBarBinding implements ViewBinding {
    /**
     * Not cast to any subtype, so any view containing a card_loading ProgressBar can be bound.
     */
    private final View root;

    public final ProgressBar progressBar;

    private ProgressBarBinding(View root, ProgressBar progressBar) {
        this.root = root;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ProgressBarBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.card_loading;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new ProgressBarBinding(rootView, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The two-argument inflate attaches the views to parent, so parent is required and is itself
     * bound and returned by getRoot.
     */
    public static ProgressBarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.stripe_card_widget_progress_view, parent);
        return bind(parent);
    }

}
