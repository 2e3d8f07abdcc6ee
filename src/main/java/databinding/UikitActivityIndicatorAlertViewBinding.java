/*
 * Exposes the views of an alert card that shows a progress indicator with a title and message. The
 * static inflate pair builds it from its layout. The short form passes the default binding
 * component to the long form, which inflates the layout and casts the result to this type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public abstract class UikitActivityIndicatorAlertViewBinding extends ViewDataBinding {
    public final CardView card;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView messageText;

    /**
     * The card, progress bar and both text views are stored once and stay fixed for the life of
     * the binding; localFieldCount goes unchanged to the base class.
     */
    protected UikitActivityIndicatorAlertViewBinding(Object bindingComponent, View root, int localFieldCount,
            CardView card, ProgressBar progressBar, TextView titleText, TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    public static UikitActivityIndicatorAlertViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflation goes through ViewDataBinding.inflateInternal with the alert view layout, so the
     * cast throws if that layout yields another binding class.
     */
    @Deprecated
    public static UikitActivityIndicatorAlertViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        return (UikitActivityIndicatorAlertViewBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.uikit_activity_indicator_alert_view, parent, attachToParent, bindingComponent);
    }
}
