/*
 * Exposes the banner's icon, title and subtitle texts, layout, close button and text container as
 * fields, reached by inflating or binding R.layout.ui_kit_banner. Every inflate and bind overload
 * passes that layout id to ViewDataBinding, using DataBindingUtil's default binding component
 * unless a caller gives one. Filling the fields is left to the concrete binding, through the
 * protected constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;

/**
 * Views of the banner: start icon, subtitle and title texts, the banner layout, the close
 * button and the text container.
 */
public abstract class BannerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final GobikeTextView subtitleText;

    @NonNull
    public final GobikeTextView titleText;

    @NonNull
    public final ConstraintLayout bannerLayout;

    /**
     * An ImageButton; this binding attaches no click handling, so dismissing the banner is up to
     * whoever holds the binding.
     */
    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final LinearLayout textContainer;

    /**
     * subtitleText precedes titleText in this parameter list, so a caller passing them in reading
     * order would swap the two texts; both share the GobikeTextView type, so the compiler cannot
     * catch it.
     */
    protected BannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon,
            GobikeTextView subtitleText,
            GobikeTextView titleText,
            ConstraintLayout bannerLayout,
            ImageButton closeButton,
            LinearLayout textContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.bannerLayout = bannerLayout;
        this.closeButton = closeButton;
        this.textContainer = textContainer;
    }

    /**
     * Default component; with attachToRoot false, root only provides layout params for the banner.
     */
    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BannerBinding>inflateInternal(inflater, R.layout.ui_kit_banner, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the banner is attached nowhere until the caller adds it.
     */
    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BannerBinding>inflateInternal(inflater, R.layout.ui_kit_banner, null, false, component);
    }

    /**
     * Binds an already inflated banner view instead of inflating a new one.
     */
    public static BannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BannerBinding bind(@NonNull View view, @Nullable Object component) {
        // R.layout.ui_kit_banner tells the library which binding to create, so the view must be
        // that layout's root.
        return (BannerBinding) bind(component, view, R.layout.ui_kit_banner);
    }
}
