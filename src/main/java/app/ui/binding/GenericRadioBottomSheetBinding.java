/*
 * Holds the views of the radio-choice bottom sheet layout together with a bindable handler, and
 * offers static factories that create or attach the binding. Every inflate overload ends in
 * inflateInternal with the same layout resource. The short forms fill in the default binding
 * component from DataBindingUtil, and bind does the same for a view that is already inflated. The
 * constructor only stores the views it is given. setHandler is abstract, so putting the handler
 * into mHandler is left to a subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;

/**
 * Views of the generic radio bottom sheet: the dismiss action, the left action icon and text, the
 * radio rows container and the title. The sheet itself is the handler variable.
 */
public abstract class GenericRadioBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout dismissButton;

    @NonNull
    public final ImageButton leftActionIcon;

    @NonNull
    public final TextView leftActionText;

    @NonNull
    public final LinearLayout radioGroup;

    @NonNull
    public final GobikeTextView titleText;

    @Bindable
    protected app.booking.GenericRadioBottomSheet mHandler;

    protected GenericRadioBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout dismissButton,
            ImageButton leftActionIcon,
            TextView leftActionText,
            LinearLayout radioGroup,
            GobikeTextView titleText) {
        // The base class receives the number of observed local fields from the concrete subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.dismissButton = dismissButton;
        this.leftActionIcon = leftActionIcon;
        this.leftActionText = leftActionText;
        this.radioGroup = radioGroup;
        this.titleText = titleText;
    }

    public abstract void setHandler(@Nullable app.booking.GenericRadioBottomSheet handler);

    @NonNull
    public static GenericRadioBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Takes whatever default component DataBindingUtil holds, which is null unless the app has
        // set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GenericRadioBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and root is not null, the inflated sheet is added to root.
        // When root is null, nothing is attached.
        return ViewDataBinding.<GenericRadioBottomSheetBinding>inflateInternal(inflater, R.layout.generic_radio_button_bottom_sheet, root, attachToRoot, component);
    }

    @NonNull
    public static GenericRadioBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GenericRadioBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false inflates the sheet detached, with no parent to resolve its root
        // layout params against.
        return ViewDataBinding.<GenericRadioBottomSheetBinding>inflateInternal(inflater, R.layout.generic_radio_button_bottom_sheet, null, false, component);
    }

    public static GenericRadioBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GenericRadioBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base class which layout the view came from. The cast throws
        // ClassCastException if the binding returned is of another type.
        return (GenericRadioBottomSheetBinding) bind(component, view, R.layout.generic_radio_button_bottom_sheet);
    }
}
