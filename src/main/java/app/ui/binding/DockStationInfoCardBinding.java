/*
 * Gives typed access to the views of the dock_station_info_card layout: four guidelines, a
 * progress button, an illustration image, a container and several text views. A concrete subclass
 * supplies the views it finds through the constructor. The static inflate pair builds an instance
 * from the layout resource, and the shorter form fills in the default binding component before
 * delegating.
 */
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

public abstract class DockStationInfoCardBinding extends ViewDataBinding {
  public final Guideline guidelineStart;
  public final Guideline guidelineTop;
  public final Guideline guidelineEnd;
  public final Guideline guidelineBottom;
  public final UiKitProgressButton buttonCard;
  public final GobikeTextView infoText;
  public final ImageView illustrationImage;
  public final GobikeTextView addressText;
  public final GobikeTextView titleText;
  public final LinearLayout container;
  public final GobikeTextView noteText;
  public final GobikeTextView noteTitleText;

  /**
   * ViewDataBinding first records the component, root and local field count. Each view argument
   * then goes to the final field of the same name, so the parameter order must stay in step with
   * the subclass's call.
   */
  protected DockStationInfoCardBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final Guideline guidelineStart, final Guideline guidelineTop, final Guideline guidelineEnd, final Guideline guidelineBottom, final UiKitProgressButton buttonCard, final GobikeTextView infoText, final ImageView illustrationImage, final GobikeTextView addressText, final GobikeTextView titleText, final LinearLayout container, final GobikeTextView noteText, final GobikeTextView noteTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.guidelineEnd = guidelineEnd;
    this.guidelineBottom = guidelineBottom;
    this.buttonCard = buttonCard;
    this.infoText = infoText;
    this.illustrationImage = illustrationImage;
    this.addressText = addressText;
    this.titleText = titleText;
    this.container = container;
    this.noteText = noteText;
    this.noteTitleText = noteTitleText;
  }

  /**
   * Forwards to the four-argument overload with DataBindingUtil.getDefaultComponent(), so the
   * caller needs no component of its own.
   */
  public static DockStationInfoCardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.dock_station_info_card through inflateInternal. When attachToRoot is true
   * and root is non-null, the new view is added to root. With a null root, no parent layout
   * parameters are applied. The overload is flagged deprecated, so callers should use the
   * three-argument form.
   */
  @Deprecated
  public static DockStationInfoCardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object bindingComponent) {
    return ViewDataBinding.<DockStationInfoCardBinding>inflateInternal(inflater, R.layout.dock_station_info_card, root, attachToRoot, bindingComponent);
  }
}
