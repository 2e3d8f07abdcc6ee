/*
 * Holder for the my_profile_row_content layout, a ConstraintLayout row with left and right icons,
 * a switch and a guideline. Its texts are a title, description, subtitle and footer. Subclasses
 * find the views and pass them to the constructor, and the static inflate methods build the
 * binding from that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;

public abstract class ProfileRowBinding extends ViewDataBinding {

  // views
  public final ConstraintLayout rootLayout;
  public final ImageView leftIcon;
  public final ImageView rightIcon;
  public final TextView titleText;
  public final GobikeTextView descriptionText;
  public final SwitchCompat switchControl;
  public final androidx.constraintlayout.widget.Guideline guideline;
  public final GobikeTextView subtitleText;
  public final GobikeTextView footerText;

  protected ProfileRowBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ConstraintLayout rootLayout, ImageView leftIcon, ImageView rightIcon, TextView titleText
      , GobikeTextView descriptionText, SwitchCompat switchControl
      , androidx.constraintlayout.widget.Guideline guideline, GobikeTextView subtitleText
      , GobikeTextView footerText
      ) {
    // All nine views are stored as passed, after the ViewDataBinding constructor has run with the
    // count of observable slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.switchControl = switchControl;
    this.guideline = guideline;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }
  @NonNull
  public static ProfileRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, null unless the app set one, to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ProfileRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal picks the binding class registered for this layout; the cast throws
    // ClassCastException if that class does not extend ProfileRowBinding.
    return (ProfileRowBinding)inflateInternal(inflater, R.layout.my_profile_row_content, root, attachToRoot, component);
  }
}
