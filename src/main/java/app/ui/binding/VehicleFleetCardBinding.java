/*
 * Gives typed access to the vehicle_fleet_card layout's card view, icons, texts and action banner.
 * The static inflate methods create an instance by inflating R.layout.vehicle_fleet_card through
 * ViewDataBinding.inflateInternal. The three-argument form supplies DataBindingUtil's default
 * component, and the four-argument form passes its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.UIKitActionBanner;

public abstract class VehicleFleetCardBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView iconAdditionalSupply;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView modelText;
    @NonNull
    public final TextView batteryText;
    @NonNull
    public final TextView rangeText;
    @NonNull
    public final TextView supplyAdditionalValue;
    @NonNull
    public final TextView locationText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final UIKitActionBanner banner;
    @NonNull
    public final ImageView arrowIcon;

  /**
   * Seven TextViews and three ImageViews are passed by position, so order matters. For example,
   * swapping batteryText and rangeText compiles but leaves each field pointing at the other's
   * view.
   */
  protected VehicleFleetCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView iconAdditionalSupply, ImageView statusIcon, TextView nameText,
      TextView modelText, TextView batteryText, TextView rangeText, TextView supplyAdditionalValue,
      TextView locationText, TextView statusText, UIKitActionBanner banner, ImageView arrowIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.iconAdditionalSupply = iconAdditionalSupply;
    this.statusIcon = statusIcon;
    this.nameText = nameText;
    this.modelText = modelText;
    this.batteryText = batteryText;
    this.rangeText = rangeText;
    this.supplyAdditionalValue = supplyAdditionalValue;
    this.locationText = locationText;
    this.statusText = statusText;
    this.banner = banner;
    this.arrowIcon = arrowIcon;
  }

  /**
   * root may be null; when attachToRoot is true the inflated card is added to root.
   */
  @NonNull
  public static VehicleFleetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload; the component is forwarded unchanged and may be null.
   */
  @NonNull
  @Deprecated
  public static VehicleFleetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VehicleFleetCardBinding>inflateInternal(inflater, R.layout.vehicle_fleet_card, root, attachToRoot, component);
  }
}
