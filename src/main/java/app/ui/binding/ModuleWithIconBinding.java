/*
 * Holds the views of a card module with an icon and two texts, and inflates that layout through
 * the data binding library with the default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public abstract class  ModuleWithIconBinding extends ViewDataBinding {

    public final CardView card;
    public final LinearLayout contentLayout;
    public final ImageView icon;
    public final LinearLayout iconLayout;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Unlike the field order, subtitleText comes before titleText here; a subclass that passed
     * them in field order would swap the two texts.
     */
    protected ModuleWithIconBinding(final Object o, final View view, final int n, final CardView card, final LinearLayout contentLayout, final ImageView icon, final LinearLayout iconLayout, final TextView subtitleText, final TextView titleText) {
        super(o, view, n);
        this.card = card;
        this.contentLayout = contentLayout;
        this.icon = icon;
        this.iconLayout = iconLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * The boolean is LayoutInflater's attach-to-parent flag; the default component comes from
     * DataBindingUtil.
     */
    public static ModuleWithIconBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        return inflateWithComponent(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ModuleWithIconBinding inflateWithComponent(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b, final Object o) {
        // The cast succeeds only while the binding generated for this layout extends this class.
        return (ModuleWithIconBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.ui_kit_module_with_icon, viewGroup, b, o);
    }
}
