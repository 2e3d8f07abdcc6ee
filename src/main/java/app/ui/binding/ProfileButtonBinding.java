/*
 * Holder for the ui_kit_my_profile_button layout, a RelativeLayout wrapping a GobikeTextView;
 * static inflate methods create it from that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;

public abstract class ProfileButtonBinding extends ViewDataBinding {

  // views
  public final RelativeLayout contentLayout;
  public final GobikeTextView buttonText;

  protected ProfileButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RelativeLayout contentLayout, GobikeTextView buttonText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.buttonText = buttonText;
  }
  @NonNull
  public static ProfileButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless the app registered one, then defers
    // to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ProfileButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast succeeds only if the binding class registered for this layout extends
    // ProfileButtonBinding; otherwise ClassCastException is thrown.
    return (ProfileButtonBinding)inflateInternal(inflater, R.layout.ui_kit_my_profile_button, root, attachToRoot, component);
  }
}
