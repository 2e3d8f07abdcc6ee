/*
 * Wraps the three text views of a free-minutes row: title, subtitle and value. The two inflate
 * overloads both go through ViewDataBinding.inflateInternal with
 * R.layout.free_minutes_bikepass_row_content, so rows created this way come back as whatever
 * subclass is mapped to that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public abstract class FreeMinutesRowBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView valueText;

    /**
     * Fields are final and filled only here, so they stay fixed for the binding's lifetime.
     */
    protected FreeMinutesRowBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, TextView subtitleText, TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }
    /**
     * Passes the default binding component, which is null when none was installed.
     */
    @NonNull
    public static FreeMinutesRowBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FreeMinutesRowBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the row is added to root immediately; with false root only
        // supplies layout parameters.
        return ViewDataBinding.<FreeMinutesRowBinding2>inflateInternal(inflater, R.layout.free_minutes_bikepass_row_content, root, attachToRoot, component);
    }

}
