/*
 * Exposes the views of the ui_kit_lists_core layout as public final fields and inflates that
 * layout into a binding. The views are a root ConstraintLayout, leading and trailing icons and
 * four text views. The three-argument inflate supplies the default binding component and defers to
 * the four-argument form, which hands the layout id to ViewDataBinding.inflateInternal.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public abstract class UiKitListsCoreBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView leadingIcon;
    public final dk.privifen.mobile.ui.widget.GobikeTextView titleText;
    public final ImageView trailingIcon;
    public final dk.privifen.mobile.ui.widget.GobikeTextView subtitleText;
    public final dk.privifen.mobile.ui.widget.GobikeTextView detailText;
    public final dk.privifen.mobile.ui.widget.GobikeTextView footerText;
    /**
     * The four text views share GobikeTextView as their type. Only argument order decides which of
     * title, subtitle, detail and footer each becomes, and the two icons are likewise told apart
     * by position.
     */
    protected UiKitListsCoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, ImageView leadingIcon, dk.privifen.mobile.ui.widget.GobikeTextView titleText, ImageView trailingIcon
        , dk.privifen.mobile.ui.widget.GobikeTextView subtitleText, dk.privifen.mobile.ui.widget.GobikeTextView detailText, dk.privifen.mobile.ui.widget.GobikeTextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.leadingIcon = leadingIcon;
        this.titleText = titleText;
        this.trailingIcon = trailingIcon;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
    }
    /**
     * With attachToRoot false, root only supplies layout parameters and the view is not added to
     * it.
     */
    public static UiKitListsCoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout with the given binding component, passed as an Object.
     */
    @Deprecated
    public static UiKitListsCoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<UiKitListsCoreBinding>inflateInternal(inflater, R.layout.ui_kit_lists_core, root, attachToRoot, component);
    }
}
