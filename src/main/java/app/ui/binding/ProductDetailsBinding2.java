package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.deleteaccount.DeleteAccountViewModel;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

/**
 * Holds the views of this layout plus a DeleteAccountViewModel variable for subclasses to bind.
 */
public abstract class ProductDetailsBinding2 extends ViewDataBinding {
  public final TextView firstText;

  public final Button button;

  public final LinearLayout contentLayout;

  public final LinearLayout linearLayout;

  public final ImageView imageView;

  public final LinearLayout footerLayout;

  public final TextView thirdText;

  public final TextView secondText;

  public final UiKitProgressButton progressButton;

  public final UiKitTopBar topBar;

  public final UiKitProgressButton secondProgressButton;

  public final TextView fifthText;

  public final TextView priceText;

  /**
   * Stays null until setViewModel is called; subclasses read it when binding.
   */
  protected DeleteAccountViewModel mViewModel;

  public final TextView fourthText;

  public final TextView timeText;

  /**
   * cardInfo is a nested CardInfoBinding rather than a view, so its views are reached through that
   * object.
   */
  public final CardInfoBinding cardInfo;

  /**
   * Five TextViews, two UiKitProgressButtons and three LinearLayouts share types, so order within
   * each group must match the caller.
   */
  protected ProductDetailsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, CardInfoBinding cardInfo, Button button,
      UiKitProgressButton progressButton, TextView firstText, TextView secondText, ImageView imageView,
      TextView thirdText, TextView fourthText, TextView fifthText,
      UiKitProgressButton secondProgressButton, LinearLayout contentLayout,
      LinearLayout footerLayout, TextView priceText, TextView timeText, UiKitTopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.cardInfo = cardInfo;
    this.button = button;
    this.progressButton = progressButton;
    this.firstText = firstText;
    this.secondText = secondText;
    this.imageView = imageView;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.secondProgressButton = secondProgressButton;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.priceText = priceText;
    this.timeText = timeText;
    this.topBar = topBar;
  }

  /**
   * Subclasses store the model and schedule a rebind.
   */
  public abstract void setViewModel(DeleteAccountViewModel viewModel);
}
