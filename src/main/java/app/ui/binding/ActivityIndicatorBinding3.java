/*
 * Wraps the single text view of the activity indicator layout and inflates that layout into a
 * binding. Both inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.uikit_activity_indicator_view, so callers get back whatever concrete subclass the data
 * binding library maps to that layout, typed as this class.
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

public abstract class ActivityIndicatorBinding3 extends ViewDataBinding {

    // views
    @NonNull
    public final TextView indicatorText;

    protected ActivityIndicatorBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , TextView indicatorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicatorText = indicatorText;
    }
    /**
     * Uses DataBindingUtil.getDefaultComponent(), which is null unless a default binding component
     * was installed, and passes it on to the four-argument overload.
     */
    @NonNull
    public static ActivityIndicatorBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityIndicatorBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The attachToRoot and root rules are those of LayoutInflater: root may be null only when
        // attachToRoot is false.
        return ViewDataBinding.<ActivityIndicatorBinding3>inflateInternal(inflater, R.layout.uikit_activity_indicator_view, root, attachToRoot, component);
    }

}
