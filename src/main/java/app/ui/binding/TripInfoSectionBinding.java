/*
 * Gives typed access to the trip_info_section layout: a battery view, a vehicle icon, a
 * Chronometer, five GobikeRoundImageAndTextView actions, a summary text and three LinearLayouts.
 * inflate creates an instance by inflating R.layout.trip_info_section through
 * ViewDataBinding.inflateInternal. The three-argument form defaults the binding component from
 * DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.BatteryView;
import dk.privifen.mobile.ui.widget.GobikeRoundImageAndTextView;
import dk.privifen.mobile.ui.widget.GobikeTextView;

public abstract class TripInfoSectionBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final BatteryView batteryView;
    @NonNull
    public final ImageView vehicleIcon;
    @NonNull
    public final GobikeRoundImageAndTextView firstAction;
    @NonNull
    public final Chronometer timer;
    @NonNull
    public final LinearLayout infoContainer;
    @NonNull
    public final GobikeRoundImageAndTextView secondAction;
    @NonNull
    public final GobikeRoundImageAndTextView thirdAction;
    @NonNull
    public final GobikeRoundImageAndTextView fourthAction;
    @NonNull
    public final GobikeRoundImageAndTextView fifthAction;
    @NonNull
    public final GobikeTextView summaryText;
    @NonNull
    public final LinearLayout footerContainer;

  /**
   * The five GobikeRoundImageAndTextView arguments are not adjacent: firstAction comes before
   * timer and infoContainer, and secondAction to fifthAction follow them. Passing them in another
   * order still compiles but assigns the wrong view to each action field.
   */
  protected TripInfoSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, BatteryView batteryView, ImageView vehicleIcon,
      GobikeRoundImageAndTextView firstAction, Chronometer timer, LinearLayout infoContainer,
      GobikeRoundImageAndTextView secondAction, GobikeRoundImageAndTextView thirdAction,
      GobikeRoundImageAndTextView fourthAction, GobikeRoundImageAndTextView fifthAction,
      GobikeTextView summaryText, LinearLayout footerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.batteryView = batteryView;
    this.vehicleIcon = vehicleIcon;
    this.firstAction = firstAction;
    // The Chronometer is stored as passed; nothing in this class starts or stops it.
    this.timer = timer;
    this.infoContainer = infoContainer;
    this.secondAction = secondAction;
    this.thirdAction = thirdAction;
    this.fourthAction = fourthAction;
    this.fifthAction = fifthAction;
    this.summaryText = summaryText;
    this.footerContainer = footerContainer;
  }

  /**
   * Delegates to the four-argument form with DataBindingUtil's default component.
   */
  @NonNull
  public static TripInfoSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that passes component, which may be null, straight to inflateInternal along
   * with the layout id.
   */
  @NonNull
  @Deprecated
  public static TripInfoSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TripInfoSectionBinding>inflateInternal(inflater, R.layout.trip_info_section, root, attachToRoot, component);
  }
}
