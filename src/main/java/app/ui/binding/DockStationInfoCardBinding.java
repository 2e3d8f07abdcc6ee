package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;

/**
 * View-only binding for the dock station info card. Its guidelines, texts, icon and submit button
 * are final references assigned once in the constructor.
 */
public abstract class DockStationInfoCardBinding extends ViewDataBinding {
  public final Guideline guidelineStart;
  public final Guideline guidelineTop;
  public final Guideline guidelineEnd;
  public final Guideline guidelineBottom;
  public final UiKitProgressButton submitButton;
  public final GobikeTextView nameText;
  public final ImageView iconImage;
  public final GobikeTextView addressText;
  public final GobikeTextView distanceText;
  public final LinearLayout container;
  public final GobikeTextView countText;
  public final GobikeTextView statusText;

  protected DockStationInfoCardBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final Guideline guidelineStart, final Guideline guidelineTop, final Guideline guidelineEnd, final Guideline guidelineBottom, final UiKitProgressButton submitButton, final GobikeTextView nameText, final ImageView iconImage, final GobikeTextView addressText, final GobikeTextView distanceText, final LinearLayout container, final GobikeTextView countText, final GobikeTextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.guidelineEnd = guidelineEnd;
    this.guidelineBottom = guidelineBottom;
    this.submitButton = submitButton;
    this.nameText = nameText;
    this.iconImage = iconImage;
    this.addressText = addressText;
    this.distanceText = distanceText;
    this.container = container;
    this.countText = countText;
    this.statusText = statusText;
  }

  /**
   * Uses the default component from DataBindingUtil. If root is null, the view is returned
   * unattached and attachToRoot has no effect.
   */
  public static DockStationInfoCardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.dock_station_info_card with an explicitly supplied component, which may be
   * null. The shorter overload should be preferred.
   */
  @Deprecated
  public static DockStationInfoCardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object bindingComponent) {
    return ViewDataBinding.<DockStationInfoCardBinding>inflateInternal(inflater, R.layout.dock_station_info_card, root, attachToRoot, bindingComponent);
  }
}
