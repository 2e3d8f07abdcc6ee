/*
 * Gives typed references to the five views of the ui_kit_element_booking_time layout, and offers
 * static inflate methods that build that layout and return its binding. The three-argument inflate
 * passes DataBindingUtil's default component to the four-argument form. The four-argument form
 * calls ViewDataBinding.inflateInternal with the layout resource and casts the result to this
 * type.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BookingTimeBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.LinearLayout detailsLayout;
    @NonNull
    public final dk.privifen.mobile.ui.widget.GobikeTextView timeView;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final dk.privifen.mobile.ui.widget.GobikeTextView priceView;
    /**
     * container and detailsLayout are the two layouts, and timeView and priceView share a type, so
     * only argument order keeps each pair apart.
     */
    protected BookingTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout container,
        android.widget.LinearLayout detailsLayout,
        dk.privifen.mobile.ui.widget.GobikeTextView timeView,
        android.widget.ImageView iconView,
        dk.privifen.mobile.ui.widget.GobikeTextView priceView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.detailsLayout = detailsLayout;
        this.timeView = timeView;
        this.iconView = iconView;
        this.priceView = priceView;
    }
    @NonNull
    public static BookingTimeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root may be null. As with LayoutInflater, attachToRoot set to true adds the new view to
        // root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BookingTimeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while this layout's binding class is this type or a subclass of it.
        // Pointing the call at another layout resource would fail here with ClassCastException.
        return (BookingTimeBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.vaimoo.barisharing.R.layout.ui_kit_element_booking_time, root, attachToRoot, bindingComponent);
    }
}
