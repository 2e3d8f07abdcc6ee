/*
 * Binds the uikit_action_banner layout to typed fields: left and action icons, a banner container,
 * title and description texts, and a link text with its own container. The static inflate pair
 * creates an instance from that layout, and the shorter form supplies the default binding
 * component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public abstract class UikitActionBannerBinding extends ViewDataBinding {

  public final ImageView actionIcon;
  public final LinearLayout bannerContainer;
  public final TextView descriptionText;
  public final ImageView leftIcon;
  public final TextView linkText;
  public final LinearLayout linkContainer;
  public final TextView titleText;

  /**
   * Base setup runs first. The seven views are then stored by name, so argument order must match
   * each subclass's super call.
   */
  protected UikitActionBannerBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount,
      final ImageView actionIcon, final LinearLayout bannerContainer, final TextView descriptionText,
      final ImageView leftIcon, final TextView linkText, final LinearLayout linkContainer,
      final TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionIcon = actionIcon;
    this.bannerContainer = bannerContainer;
    this.descriptionText = descriptionText;
    this.leftIcon = leftIcon;
    this.linkText = linkText;
    this.linkContainer = linkContainer;
    this.titleText = titleText;
  }

  /**
   * Forwards to the four-argument form with DataBindingUtil.getDefaultComponent().
   */
  public static UikitActionBannerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.uikit_action_banner through inflateInternal. The view is attached to root
   * only when attachToRoot is true and root is non-null.
   */
  @Deprecated
  public static UikitActionBannerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object bindingComponent) {
    return ViewDataBinding.<UikitActionBannerBinding>inflateInternal(inflater, R.layout.uikit_action_banner, root, attachToRoot, bindingComponent);
  }
}
