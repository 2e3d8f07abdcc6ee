package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.ProductInfoBadge;
import dk.privifen.mobile.ui.widget.SegmentedProgressBar;

/**
 * Holds the top bar views: back, menu, help and close buttons, title and subtitle, a product
 * badge, a segmented progress bar and three labels. It is inflated from ui_kit_top_bar.
 */
public abstract class TopBarBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final ProductInfoBadge productBadge;
    @NonNull
    public final LinearLayout titleContainer;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LinearLayout actionContainer;
    @NonNull
    public final ImageButton helpButton;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final SegmentedProgressBar progressBar;
    @NonNull
    public final LinearLayout progressContainer;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView leftLabel;
    @NonNull
    public final TextView centerLabel;
    @NonNull
    public final TextView rightLabel;

  /**
   * Four ImageButtons, five TextViews and four LinearLayouts are passed by position. Swapping two
   * of the same type compiles but binds the wrong view, for example back and close.
   */
  protected TopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, ImageButton backButton, TextView titleText, ImageButton menuButton,
      ProductInfoBadge productBadge, LinearLayout titleContainer, ConstraintLayout contentLayout,
      LinearLayout actionContainer, ImageButton helpButton, TextView subtitleText,
      SegmentedProgressBar progressBar, LinearLayout progressContainer, ImageButton closeButton,
      TextView leftLabel, TextView centerLabel, TextView rightLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.titleText = titleText;
    this.menuButton = menuButton;
    this.productBadge = productBadge;
    this.titleContainer = titleContainer;
    this.contentLayout = contentLayout;
    this.actionContainer = actionContainer;
    this.helpButton = helpButton;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.closeButton = closeButton;
    this.leftLabel = leftLabel;
    this.centerLabel = centerLabel;
    this.rightLabel = rightLabel;
  }

  /**
   * Delegates using the default component from DataBindingUtil. That component may be null when
   * none has been set.
   */
  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit component. The layout is ui_kit_top_bar, not a file
   * named after this class. The result is cast to this type, so that layout must map here.
   */
  @NonNull
  @Deprecated
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TopBarBinding>inflateInternal(inflater, R.layout.ui_kit_top_bar, root, attachToRoot, component);
  }
}
