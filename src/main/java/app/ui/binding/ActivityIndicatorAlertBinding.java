/*
 * Exposes the indicator alert's card, progress bar and title and subtitle TextViews, obtained by
 * inflating or binding R.layout.uikit_activity_indicator_alert_view. Its layout name does not
 * follow the class name, so look for that resource rather than one named after the class. All four
 * inflate and bind overloads end in ViewDataBinding with that layout id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

/**
 * Views of the activity indicator alert card: the card, its progress indicator and two texts.
 */
public abstract class ActivityIndicatorAlertBinding extends ViewDataBinding {
    @NonNull
    public final CardView alertCard;

    /**
     * The ProgressBar shown in the card; this class sets no progress, visibility or style on it.
     */
    @NonNull
    public final ProgressBar progressIndicator;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * subtitleText comes before titleText in this parameter list, so passing them in reading order
     * would swap the two labels.
     */
    protected ActivityIndicatorAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView alertCard,
            ProgressBar progressIndicator,
            TextView subtitleText,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertCard = alertCard;
        this.progressIndicator = progressIndicator;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /**
     * Uses the default component; attachToRoot decides whether the inflated card is added to root
     * or root only supplies layout params.
     */
    @NonNull
    public static ActivityIndicatorAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityIndicatorAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityIndicatorAlertBinding>inflateInternal(inflater, R.layout.uikit_activity_indicator_alert_view, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, leaving the caller to place the returned root view.
     */
    @NonNull
    public static ActivityIndicatorAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityIndicatorAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityIndicatorAlertBinding>inflateInternal(inflater, R.layout.uikit_activity_indicator_alert_view, null, false, component);
    }

    /**
     * Wraps a view already inflated from the alert layout instead of creating a new one.
     */
    public static ActivityIndicatorAlertBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityIndicatorAlertBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build, so the view must be that
        // layout's root.
        return (ActivityIndicatorAlertBinding) bind(component, view, R.layout.uikit_activity_indicator_alert_view);
    }
}
