/*
 * Gives typed access to the views of activity_recap_coupon_code and holds one bindable recap view
 * model, which the concrete subclass sets through setViewModel. The static inflate methods build
 * the tree and binding together, and bind attaches to an existing tree. All of them pass the same
 * layout id to ViewDataBinding, which returns the matching subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.UiKitTopBar;

/**
 * Views of the coupon code recap: the included primary button, the code and list containers and the
 * top bar. The recap view model is a variable.
 */
public abstract class TopBarLayoutBinding extends ViewDataBinding {
    /**
     * Holds the binding of an included layout rather than a view, so the button's own views are
     * reached through it.
     */
    @NonNull
    public final ProgressViewBinding primaryButton;

    @NonNull
    public final LinearLayout codeContainer;

    @NonNull
    public final LinearLayout listElements;

    @NonNull
    public final UiKitTopBar topBar;

    @Bindable
    protected app.coupon.RecapCouponCodeViewModel viewModel;

    /**
     * Arguments are stored in declaration order. codeContainer and listElements are both
     * LinearLayout, so swapping them still compiles but exchanges the two containers.
     */
    protected TopBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressViewBinding primaryButton,
            LinearLayout codeContainer,
            LinearLayout listElements,
            UiKitTopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.codeContainer = codeContainer;
        this.listElements = listElements;
        this.topBar = topBar;
    }

    public abstract void setViewModel(@Nullable app.coupon.RecapCouponCodeViewModel viewModel);

    @NonNull
    public static TopBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component, which may be null. With attachToRoot false, root only
        // provides layout parameters and the caller adds the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TopBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflation through data binding also builds the binding for the included primary button
        // layout.
        return ViewDataBinding.<TopBarLayoutBinding>inflateInternal(inflater, R.layout.activity_recap_coupon_code, root, attachToRoot, component);
    }

    @NonNull
    public static TopBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root view comes back detached and without container layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TopBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TopBarLayoutBinding>inflateInternal(inflater, R.layout.activity_recap_coupon_code, null, false, component);
    }

    public static TopBarLayoutBinding bind(@NonNull View view) {
        // The view must be the root of activity_recap_coupon_code, since the lookup is keyed on
        // that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TopBarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on that layout id mapping to this class's subclass.
        return (TopBarLayoutBinding) bind(component, view, R.layout.activity_recap_coupon_code);
    }
}
