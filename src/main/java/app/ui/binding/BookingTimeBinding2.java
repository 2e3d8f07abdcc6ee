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
 * Binding with twenty-one view fields and no bound model. All of them are fixed once constructed,
 * so any update goes through the views themselves.
 */
public abstract class BookingTimeBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final GobikeTextView timeLabel;

  @NonNull
  public final LottieAnimationView animationOne;

  @NonNull
  public final LottieAnimationView animationTwo;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final Button buttonOne;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final Button buttonTwo;

  @NonNull
  public final Button buttonThree;

  @NonNull
  public final UiKitListsBookingTime bookingTime;

  @NonNull
  public final GobikeIconWithText iconText;

  /**
   * Twenty-one positional parameters, many sharing a type: five TextView, four ImageView, three
   * Button and three LinearLayout. A swap of same-typed views compiles, so the order must match
   * callers exactly.
   */
  protected BookingTimeBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconOne, TextView labelOne, TextView labelTwo, LinearLayout rowOne,
      ImageView iconTwo, LinearLayout rowTwo, ImageView iconThree, GobikeTextView timeLabel,
      LottieAnimationView animationOne, LottieAnimationView animationTwo,
      ConstraintLayout rootLayout, ImageView iconFour, TextView labelThree, TextView labelFour,
      TextView labelFive, Button buttonOne, LinearLayout rowThree, Button buttonTwo,
      Button buttonThree, UiKitListsBookingTime bookingTime, GobikeIconWithText iconText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconOne = iconOne;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.rowOne = rowOne;
    this.iconTwo = iconTwo;
    this.rowTwo = rowTwo;
    this.iconThree = iconThree;
    this.timeLabel = timeLabel;
    this.animationOne = animationOne;
    this.animationTwo = animationTwo;
    this.rootLayout = rootLayout;
    this.iconFour = iconFour;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.buttonOne = buttonOne;
    this.rowThree = rowThree;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.bookingTime = bookingTime;
    this.iconText = iconText;
  }
}
