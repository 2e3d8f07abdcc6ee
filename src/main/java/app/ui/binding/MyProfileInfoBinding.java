/*
 * Exposes the views of the my_profile_content_info layout as public final fields and inflates that
 * layout into a binding. The three-argument inflate passes the default binding component to the
 * four-argument form. That form hands the layout id to ViewDataBinding.inflateInternal, which
 * returns the binding for that layout typed as this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

/**
 * Holds the view references for my_profile_content_info. card, rootLayout and the two
 * containers are separate fields, so they must refer to distinct views.
 */
public abstract class MyProfileInfoBinding extends ViewDataBinding {
    public final CardView card;
    public final LinearLayout contentContainer;
    public final ConstraintLayout rootLayout;
    public final ImageView iconImage;
    public final View divider;
    public final LinearLayout actionContainer;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Views arrive in this order and each is stored in the field of the same name. Several share a
     * type, such as the two LinearLayouts and the two TextViews, so the wrong order still
     * compiles.
     */
    protected MyProfileInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView card, LinearLayout contentContainer, ConstraintLayout rootLayout, ImageView iconImage
        , View divider, LinearLayout actionContainer, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.contentContainer = contentContainer;
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.divider = divider;
        this.actionContainer = actionContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    /**
     * attachToRoot follows LayoutInflater. When true, the inflated view is added to root. When
     * false, root only supplies layout parameters.
     */
    public static MyProfileInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout with the given binding component, passed as an Object.
     */
    @Deprecated
    public static MyProfileInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<MyProfileInfoBinding>inflateInternal(inflater, R.layout.my_profile_content_info, root, attachToRoot, component);
    }
}
