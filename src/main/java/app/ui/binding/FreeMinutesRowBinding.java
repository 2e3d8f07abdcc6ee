/*
 * Holds the views of one row of the profile's free-minutes layout and creates them through the
 * data binding library's inflate path.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public abstract class  FreeMinutesRowBinding extends ViewDataBinding {

    public final Guideline guideline;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView valueText;
    public final TextView labelText;
    public final TextView subText;

    /**
     * Views are assigned by position, with the guideline first, to fields of the same names.
     */
    protected FreeMinutesRowBinding(final Object o, final View view, final int n, final Guideline guideline, final ImageView icon, final TextView titleText, final TextView valueText, final TextView labelText, final TextView subText) {
        super(o, view, n);
        this.guideline = guideline;
        this.icon = icon;
        this.titleText = titleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.subText = subText;
    }

    /**
     * Uses DataBindingUtil's default component; the boolean decides whether the new view is
     * attached to viewGroup, as with LayoutInflater.
     */
    public static FreeMinutesRowBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        return inflateWithComponent(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FreeMinutesRowBinding inflateWithComponent(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b, final Object o) {
        // inflateInternal returns the binding generated for this layout; the cast succeeds only
        // while that binding extends this class.
        return (FreeMinutesRowBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.my_profile_free_minutes_row_content, viewGroup, b, o);
    }
}
