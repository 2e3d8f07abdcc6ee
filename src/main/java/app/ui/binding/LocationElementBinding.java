/*
 * Gives typed access to the location_element layout's root layout, icon and label. The
 * three-argument inflate fills in the default binding component from DataBindingUtil and calls the
 * four-argument form. That form inflates R.layout.location_element through
 * ViewDataBinding.inflateInternal and returns the binding created for it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;

public abstract class LocationElementBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final GobikeTextView labelText;

  protected LocationElementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView iconImage, GobikeTextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  /**
   * root may be null; when attachToRoot is true the inflated view is added to root.
   */
  @NonNull
  public static LocationElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload; the component may be null and is passed unchanged to inflateInternal
   * together with the layout id.
   */
  @NonNull
  @Deprecated
  public static LocationElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocationElementBinding>inflateInternal(inflater, R.layout.location_element, root, attachToRoot, component);
  }
}
