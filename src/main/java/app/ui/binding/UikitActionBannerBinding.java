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

/**
 * View-only binding for an action banner: icon, arrow, title, subtitle, value and containers, all
 * final and set once.
 */
public abstract class UikitActionBannerBinding extends ViewDataBinding {

  public final ImageView iconImage;
  public final LinearLayout container;
  public final TextView titleText;
  public final ImageView arrowImage;
  public final TextView subtitleText;
  public final LinearLayout actionContainer;
  public final TextView valueText;

  protected UikitActionBannerBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount,
      final ImageView iconImage, final LinearLayout container, final TextView titleText,
      final ImageView arrowImage, final TextView subtitleText, final LinearLayout actionContainer,
      final TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.container = container;
    this.titleText = titleText;
    this.arrowImage = arrowImage;
    this.subtitleText = subtitleText;
    this.actionContainer = actionContainer;
    this.valueText = valueText;
  }

  /**
   * Uses the default component from DataBindingUtil. If root is null, the banner is returned
   * unattached and attachToRoot has no effect.
   */
  public static UikitActionBannerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.uikit_action_banner with an explicit component, which may be null.
   */
  @Deprecated
  public static UikitActionBannerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object bindingComponent) {
    return ViewDataBinding.<UikitActionBannerBinding>inflateInternal(inflater, R.layout.uikit_action_banner, root, attachToRoot, bindingComponent);
  }
}
