/*
 * Collects the progress indicator, toolbar, web view and its FrameLayout container inside a layout
 * whose root is a CoordinatorLayout. bind looks up the four ids in order and throws naming the
 * first missing one; both inflate overloads create the layout detached, attach it only when asked,
 * and bind the new root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.stripe.android.view.PaymentAuthWebView;

import com.stripe.android.R;

public final class PaymentAuthBinding implements ViewBinding {
    private final CoordinatorLayout root;

    public final CircularProgressIndicator progressIndicator;
    public final Toolbar toolbar;
    public final PaymentAuthWebView webView;
    public final FrameLayout container;

    private PaymentAuthBinding(CoordinatorLayout root,
            CircularProgressIndicator progressIndicator, Toolbar toolbar, PaymentAuthWebView webView,
            FrameLayout container) {
        this.root = root;
        this.progressIndicator = progressIndicator;
        this.toolbar = toolbar;
        this.webView = webView;
        this.container = container;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Order decides the error message: if both toolbar and web_view are missing, the message names
     * toolbar, since lookups stop at the first null.
     */
    public static PaymentAuthBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.progress_bar;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.web_view;
            PaymentAuthWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.web_view_container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The CoordinatorLayout cast runs only after all lookups succeed, so a root of another
            // type throws ClassCastException rather than the missing-view error.
            return new PaymentAuthBinding((CoordinatorLayout) rootView, progressIndicator, toolbar,
                    webView, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and without attaching, so the returned root has no parent and no
     * layout parameters taken from one.
     */
    public static PaymentAuthBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PaymentAuthBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the new CoordinatorLayout, not parent, is returned and bound.
        View root = inflater.inflate(R.layout.stripe_payment_auth_web_view_activity, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

}
