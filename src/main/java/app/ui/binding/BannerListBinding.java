package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ride.TripViewModel;
import dk.privifen.mobile.ui.widget.UiKitBanner;
import dk.privifen.mobile.ui.widget.UiKitListsCore;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

/**
 * View holder with two options, two banners and two lists. The trip view model is kept in
 * mViewModel and replaced only through setViewModel.
 */
public abstract class BannerListBinding extends ViewDataBinding {

  public final RadioButton option1;

  public final UiKitBanner banner1;

  public final UiKitBanner banner2;

  public final RadioButton option2;

  public final UiKitListsCore list1;

  public final TextView title;

  public final ConstraintLayout content;

  public final LinearLayout layoutA;

  public final LinearLayout layoutB;

  public final TextView subtitle;

  public final UiKitListsCore list2;

  public final UiKitTopBar topBar;

  public final UiKitProgressButton submitButton;

  public final LinearLayout footer;

  public final ConstraintLayout bottomContainer;

  public final VideoView video;

  protected TripViewModel mViewModel;

  /**
   * Several parameters share a type: option1/option2, banner1/banner2, list1/list2,
   * content/bottomContainer and layoutA/layoutB/footer. A swap compiles silently, so keep the
   * order aligned with the subclass's casts.
   */
  protected BannerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton option1, UiKitBanner banner1, UiKitBanner banner2, RadioButton option2,
      UiKitListsCore list1, TextView title, ConstraintLayout content, LinearLayout layoutA,
      LinearLayout layoutB, TextView subtitle, UiKitListsCore list2, UiKitTopBar topBar,
      UiKitProgressButton submitButton, LinearLayout footer, ConstraintLayout bottomContainer,
      VideoView video) {
    super(_bindingComponent, _root, _localFieldCount);
    this.option1 = option1;
    this.banner1 = banner1;
    this.banner2 = banner2;
    this.option2 = option2;
    this.list1 = list1;
    this.title = title;
    this.content = content;
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.subtitle = subtitle;
    this.list2 = list2;
    this.topBar = topBar;
    this.submitButton = submitButton;
    this.footer = footer;
    this.bottomContainer = bottomContainer;
    this.video = video;
  }

  public abstract void setViewModel(TripViewModel viewModel);
}
