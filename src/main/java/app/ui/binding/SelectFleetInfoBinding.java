/*
 * Exposes the views of the select_fleet_info_card layout as public final fields and inflates that
 * layout into a binding. The three-argument inflate uses the default binding component and
 * delegates to the four-argument form. That form passes the layout id to
 * ViewDataBinding.inflateInternal and returns the result as this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;

public abstract class SelectFleetInfoBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final ConstraintLayout rootLayout;
    public final ImageButton closeButton;
    public final GobikeTextView titleText;
    public final LinearLayout actionContainer;
    public final GobikeTextView subtitleText;
    /**
     * Views arrive in this order and go to the field of the same name. titleText and subtitleText
     * share GobikeTextView as their type, so swapping them would still compile.
     */
    protected SelectFleetInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage, ConstraintLayout rootLayout, ImageButton closeButton, GobikeTextView titleText
        , LinearLayout actionContainer, GobikeTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.actionContainer = actionContainer;
        this.subtitleText = subtitleText;
    }
    /**
     * With attachToRoot false, root only supplies layout parameters and the view is not added to
     * it.
     */
    public static SelectFleetInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout with the given binding component, passed as an Object.
     */
    @Deprecated
    public static SelectFleetInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<SelectFleetInfoBinding>inflateInternal(inflater, R.layout.select_fleet_info_card, root, attachToRoot, component);
    }
}
