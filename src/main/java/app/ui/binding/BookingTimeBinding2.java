/*
 * Holds typed references to the views of a screen with a close control, text labels, discount-code
 * chips, an info box, a popup header with icon, two Lottie animation views, three buttons, a
 * time-booking widget and an icon-with-text box. It declares no bindable variables, so there is no
 * setViewModel and nothing is bound from data. Code that uses it reads and changes the views
 * directly through the public final fields. The single constructor only forwards the base
 * arguments and stores each view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import dk.privifen.mobile.ui.widget.GobikeIconWithText;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitListsBookingTime;

/**
 * Twenty-one views are exposed, each as a non-null final field fixed at construction time.
 */
public abstract class BookingTimeBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView closeCta;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final LinearLayout discountCodeChips;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout infoBoxContainer;

  @NonNull
  public final ImageView infoBoxIcon;

  @NonNull
  public final GobikeTextView timeLabel;

  /**
   * Two separate animation views are held, so code that drives the popup animation must pick the
   * right one.
   */
  @NonNull
  public final LottieAnimationView popupWithIconAnimationView;

  @NonNull
  public final LottieAnimationView popupWithIconAnimationViewUikit;

  @NonNull
  public final ConstraintLayout popupWithIconHeader;

  @NonNull
  public final ImageView popupWithIconIcon;

  @NonNull
  public final TextView popupWithIconSubtitle;

  @NonNull
  public final TextView popupWithIconText;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final Button buttonOne;

  @NonNull
  public final LinearLayout rowContainer;

  @NonNull
  public final Button buttonTwo;

  @NonNull
  public final Button buttonThree;

  /**
   * UiKitListsBookingTime is a custom widget; this binding only keeps a reference to it and does
   * not configure it.
   */
  @NonNull
  public final UiKitListsBookingTime timeBooking;

  @NonNull
  public final GobikeIconWithText widgetBox;

  /**
   * The argument order must match the order in which the implementing class pulls views out of its
   * binding array, or views would be cast to the wrong types.
   */
  protected BookingTimeBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeCta, TextView labelOne, TextView labelTwo, LinearLayout discountCodeChips,
      ImageView image, LinearLayout infoBoxContainer, ImageView infoBoxIcon, GobikeTextView timeLabel,
      LottieAnimationView popupWithIconAnimationView, LottieAnimationView popupWithIconAnimationViewUikit,
      ConstraintLayout popupWithIconHeader, ImageView popupWithIconIcon, TextView popupWithIconSubtitle, TextView popupWithIconText,
      TextView labelFive, Button buttonOne, LinearLayout rowContainer, Button buttonTwo,
      Button buttonThree, UiKitListsBookingTime timeBooking, GobikeIconWithText widgetBox) {
    // The base call must come first under Java rules, before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeCta = closeCta;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.discountCodeChips = discountCodeChips;
    this.image = image;
    this.infoBoxContainer = infoBoxContainer;
    this.infoBoxIcon = infoBoxIcon;
    this.timeLabel = timeLabel;
    this.popupWithIconAnimationView = popupWithIconAnimationView;
    this.popupWithIconAnimationViewUikit = popupWithIconAnimationViewUikit;
    this.popupWithIconHeader = popupWithIconHeader;
    this.popupWithIconIcon = popupWithIconIcon;
    this.popupWithIconSubtitle = popupWithIconSubtitle;
    this.popupWithIconText = popupWithIconText;
    this.labelFive = labelFive;
    this.buttonOne = buttonOne;
    this.rowContainer = rowContainer;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.timeBooking = timeBooking;
    this.widgetBox = widgetBox;
  }
}
