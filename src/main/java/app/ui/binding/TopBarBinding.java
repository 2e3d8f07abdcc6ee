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
 * Holds the top bar views: the back icon, the left, center and right actions with their icons and
 * texts, the header with title and subtitle, a product badge and a segmented progress bar. It is
 * inflated from ui_kit_top_bar.
 */
public abstract class TopBarBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageButton backIcon;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageButton leftActionIcon;
    @NonNull
    public final ProductInfoBadge productBadge;
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final ConstraintLayout centerAction;
    @NonNull
    public final LinearLayout leftAction;
    @NonNull
    public final ImageButton rightActionIcon;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final SegmentedProgressBar progressBar;
    @NonNull
    public final LinearLayout rightAction;
    @NonNull
    public final ImageButton centerActionIcon;
    @NonNull
    public final TextView leftActionText;
    @NonNull
    public final TextView centerActionText;
    @NonNull
    public final TextView rightActionText;

  /**
   * Four ImageButtons, five TextViews and four LinearLayouts are passed by position. Swapping two
   * of the same type compiles but binds the wrong view, for example back and center action icon.
   */
  protected TopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, ImageButton backIcon, TextView title, ImageButton leftActionIcon,
      ProductInfoBadge productBadge, LinearLayout header, ConstraintLayout centerAction,
      LinearLayout leftAction, ImageButton rightActionIcon, TextView subtitle,
      SegmentedProgressBar progressBar, LinearLayout rightAction, ImageButton centerActionIcon,
      TextView leftActionText, TextView centerActionText, TextView rightActionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.backIcon = backIcon;
    this.title = title;
    this.leftActionIcon = leftActionIcon;
    this.productBadge = productBadge;
    this.header = header;
    this.centerAction = centerAction;
    this.leftAction = leftAction;
    this.rightActionIcon = rightActionIcon;
    this.subtitle = subtitle;
    this.progressBar = progressBar;
    this.rightAction = rightAction;
    this.centerActionIcon = centerActionIcon;
    this.leftActionText = leftActionText;
    this.centerActionText = centerActionText;
    this.rightActionText = rightActionText;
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
