/*
 * Binds an already inflated FrameLayout root to the PaymentFlowViewPager under the
 * shipping_flow_viewpager id; there is no inflate, so callers supply the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.android.view.PaymentFlowViewPager;

import com.stripe.android.R;

public final class PagerBinding implements ViewBinding {
    private final FrameLayout root;

    public final PaymentFlowViewPager pager;

    private PagerBinding(FrameLayout root, PaymentFlowViewPager pager) {
        this.root = root;
        this.pager = pager;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static PagerBinding bind(View rootView) {
        // With one lookup no labeled block is needed: a null result throws at once, naming this
        // id.
        int id = R.id.shipping_flow_viewpager;
        PaymentFlowViewPager pager = ViewBindings.findChildViewById(rootView, id);
        if (pager == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root that is not a FrameLayout throws ClassCastException here, after the pager was
        // found.
        return new PagerBinding((FrameLayout) rootView, pager);
    }

}
