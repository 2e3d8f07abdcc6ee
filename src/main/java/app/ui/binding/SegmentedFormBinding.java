/*
 * Gives typed access to thirteen views of a form layout: an input field, title, subtitle, label,
 * hint, info and next texts, an icon, two containers, a segmented progress bar, a retry button and
 * a top bar. It also holds a protected CouponSubmitViewModel field. The concrete subclass passes
 * the views through the constructor and implements the abstract setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.coupon.CouponSubmitViewModel;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.SegmentedProgressBar;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

public abstract class SegmentedFormBinding extends ViewDataBinding {

  public final LinearLayout container;
  public final EditText inputText;
  public final TextView titleText;
  public final GobikeTextView subtitleText;
  public final TextView labelText;
  public final GobikeTextView hintText;
  public final GobikeTextView infoText;
  public final ImageView iconImage;
  public final LinearLayout photoContainer;
  public final SegmentedProgressBar progressBar;
  public final Button retryButton;
  public final GobikeTextView nextText;
  public final UiKitTopBar topBar;
  /**
   * Stays null unless a subclass assigns it. It is protected so that subclass binding code can
   * read it.
   */
  protected CouponSubmitViewModel mViewModel;

  /**
   * ViewDataBinding receives the component, root and local field count first. Each view then lands
   * in the final field of the same name, so parameter order must match the subclass's super call.
   */
  protected SegmentedFormBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount,
      final LinearLayout container, final EditText inputText, final TextView titleText,
      final GobikeTextView subtitleText, final TextView labelText, final GobikeTextView hintText,
      final GobikeTextView infoText, final ImageView iconImage, final LinearLayout photoContainer,
      final SegmentedProgressBar progressBar, final Button retryButton,
      final GobikeTextView nextText, final UiKitTopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.inputText = inputText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.hintText = hintText;
    this.infoText = infoText;
    this.iconImage = iconImage;
    this.photoContainer = photoContainer;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.nextText = nextText;
    this.topBar = topBar;
  }

  /**
   * Nullable parameter; the concrete class provides the body.
   */
  public abstract void setViewModel(@Nullable CouponSubmitViewModel ViewModel);
}
