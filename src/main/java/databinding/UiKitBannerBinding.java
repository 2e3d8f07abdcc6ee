/*
 * Exposes the views of a banner: an icon, title and message texts in a text container, a close
 * button and the enclosing constraint layout. The static inflate pair builds it from the banner
 * layout. The three-argument form uses the default binding component and delegates to the
 * four-argument form, which inflates the layout and casts the result.
 */
package databinding;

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

public abstract class UiKitBannerBinding extends ViewDataBinding {
    public final ImageView icon;
    public final GobikeTextView titleText;
    public final GobikeTextView messageText;
    /**
     * bannerLayout is a separate reference from the binding root, passed in by the subclass
     * constructor.
     */
    public final ConstraintLayout bannerLayout;
    public final ImageButton closeButton;
    public final LinearLayout textContainer;

    protected UiKitBannerBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon,
            GobikeTextView titleText, GobikeTextView messageText, ConstraintLayout bannerLayout,
            ImageButton closeButton, LinearLayout textContainer) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.messageText = messageText;
        this.bannerLayout = bannerLayout;
        this.closeButton = closeButton;
        this.textContainer = textContainer;
    }

    public static UiKitBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflation goes through ViewDataBinding.inflateInternal with the banner layout, and the cast
     * fails if that layout produces a different binding class.
     */
    @Deprecated
    public static UiKitBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            Object bindingComponent) {
        return (UiKitBannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ui_kit_banner, parent,
                attachToParent, bindingComponent);
    }
}
