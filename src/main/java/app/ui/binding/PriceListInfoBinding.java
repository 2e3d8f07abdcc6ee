/*
 * Holds the price list info layout's close button, close container and two text rows, and offers
 * static factories that inflate that layout or bind a view already built from it. The short
 * overloads fill in DataBindingUtil's default component and delegate to the deprecated overloads,
 * which call inflateInternal or bind with the same layout resource. A subclass calls the protected
 * constructor, which stores the four views in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

/**
 * Views of the price list info: the close button and its container and two rows of text.
 */
public abstract class PriceListInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ConstraintLayout closeContainer;

    @NonNull
    public final TextView fifthRowText;

    @NonNull
    public final TextView firstRowText;

    protected PriceListInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView closeButton,
            ConstraintLayout closeContainer,
            TextView fifthRowText,
            TextView firstRowText) {
        // The base class takes the root and local field count; the views come after, in the order
        // of the parameters.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.closeContainer = closeContainer;
        this.fifthRowText = fifthRowText;
        this.firstRowText = firstRowText;
    }

    @NonNull
    public static PriceListInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Supplies DataBindingUtil's default component so callers do not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PriceListInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The generic type argument fixes the return type. The layout resource decides which view
        // tree inflateInternal builds.
        return ViewDataBinding.<PriceListInfoBinding>inflateInternal(inflater, R.layout.price_list_info, root, attachToRoot, component);
    }

    @NonNull
    public static PriceListInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PriceListInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent. The caller must attach the returned root itself, for example
        // into a dialog or popup.
        return ViewDataBinding.<PriceListInfoBinding>inflateInternal(inflater, R.layout.price_list_info, null, false, component);
    }

    public static PriceListInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PriceListInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or creates the binding for a view built from the price list layout. The cast
        // throws ClassCastException if that binding is of another type.
        return (PriceListInfoBinding) bind(component, view, R.layout.price_list_info);
    }
}
