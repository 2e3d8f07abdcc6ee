/*
 * Holds one final reference per view of the active ride layout and exposes the same views a second
 * time through getters under other names. A subclass passes the binding component, root and
 * observed-field count up to ViewDataBinding and hands each view in, and the fields stay fixed for
 * the life of the binding after that. Each getter returns its field directly, so the public field
 * and its getter always give the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import dk.privifen.mobile.ui.widget.GoBikeTripInfoSection;
import dk.privifen.mobile.ui.widget.GobikeIconWithText;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.RideCardInfo;
import dk.privifen.mobile.ui.widget.UikitHomePage;

public abstract class ActiveRideBinding extends ViewDataBinding {
  public final GobikeTextView bottomText;

  public final GobikeIconWithText iconText;

  public final UikitHomePage homePage;

  public final LinearLayout linearLayout;

  public final ConstraintLayout constraintLayout;

  public final RelativeLayout relativeLayout;

  public final FragmentContainerView fragmentContainer;

  public final GoBikeTripInfoSection tripInfoSection;

  public final RideCardInfo rideCardInfo;

  public final ImageView iconView;

  public final GobikeTextView textView;

  public final ImageView arrowView;

  /**
   * The view arguments arrive in a different order from the field declarations, and the
   * assignments below pair them by name. textView and bottomText share a type, as do iconView and
   * arrowView, so swapping either pair compiles but binds the wrong view.
   */
  protected ActiveRideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, GobikeTextView textView, ImageView iconView,
      ImageView arrowView, GobikeIconWithText iconText, FragmentContainerView fragmentContainer,
      RelativeLayout relativeLayout, GoBikeTripInfoSection tripInfoSection,
      ConstraintLayout constraintLayout, GobikeTextView bottomText, RideCardInfo rideCardInfo,
      UikitHomePage homePage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.textView = textView;
    this.iconView = iconView;
    this.arrowView = arrowView;
    this.iconText = iconText;
    this.fragmentContainer = fragmentContainer;
    this.relativeLayout = relativeLayout;
    this.tripInfoSection = tripInfoSection;
    this.constraintLayout = constraintLayout;
    this.bottomText = bottomText;
    this.rideCardInfo = rideCardInfo;
    this.homePage = homePage;
  }

  // Area: trip3. The trip screen reads the views under these names.
  public final GoBikeTripInfoSection getMapInfoLayout() {
    // Each getter returns a stored field rather than looking the view up again. A getter's name
    // need not match its field's name: this one gives tripInfoSection.
    return tripInfoSection;
  }

  public final UikitHomePage getViewSheet() {
    return homePage;
  }

  public final RideCardInfo getMapGradient() {
    return rideCardInfo;
  }

  public final ConstraintLayout getVRideTripInfo() {
    return constraintLayout;
  }

  public final RelativeLayout getClTripInfoContainer() {
    return relativeLayout;
  }

  public final FragmentContainerView getMap() {
    return fragmentContainer;
  }

  public final LinearLayout getLlFeedbackInfo() {
    return linearLayout;
  }

  public final GobikeTextView getEtFeedback() {
    return textView;
  }

  public final GobikeIconWithText getActivityTripIconSpeedLimit() {
    return iconText;
  }

  /**
   * Returns arrowView, while getActivityTripIconNoAccess below returns iconView. Both are
   * ImageView, so exchanging the two return values compiles without error.
   */
  public final ImageView getActivityTripIconNoParking() {
    return arrowView;
  }

  public final ImageView getActivityTripIconNoAccess() {
    return iconView;
  }
}
