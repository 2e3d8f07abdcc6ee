/*
 * Holds an ImageView under the icon id and a CardWidgetProgressView under the progress id, inside
 * a layout that inflate adds straight into a parent. bind checks icon before progress and throws
 * naming the first one it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.android.view.CardWidgetProgressView;

import com.stripe.android.R;

public final class ProgressOverlayBinding implements ViewBinding {
    /**
     * Kept as a plain View, so bind accepts any root type without a cast.
     */
    private final View root;

    public final ImageView imageView;
    public final CardWidgetProgressView progressView;

    private ProgressOverlayBinding(View root, ImageView imageView,
            CardWidgetProgressView progressView) {
        this.root = root;
        this.imageView = imageView;
        this.progressView = progressView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ProgressOverlayBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.icon;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.progress;
            CardWidgetProgressView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            return new ProgressOverlayBinding(rootView, imageView, progressView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent is required because the two-argument inflate attaches the views to it, and parent is
     * then bound and becomes the root.
     */
    public static ProgressOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.stripe_card_brand_view, parent);
        return bind(parent);
    }

}
