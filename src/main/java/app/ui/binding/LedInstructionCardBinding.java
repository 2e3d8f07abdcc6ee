/*
 * Holder for the led_instruction_card layout, with its card, title, icon and description views;
 * the static inflate methods create it from that layout, and the three-argument one uses the
 * default binding component.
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

public abstract class LedInstructionCardBinding extends ViewDataBinding {

  // views
  public final CardView cardView;
  public final TextView titleText;
  public final ImageView iconImage;
  public final TextView descriptionText;

  protected LedInstructionCardBinding(Object _bindingComponent, View _root, int _localFieldCount
      , CardView cardView, TextView titleText, ImageView iconImage, TextView descriptionText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.descriptionText = descriptionText;
  }
  @NonNull
  public static LedInstructionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() is null unless the app set one, so this passes either
    // the app-wide component or null to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static LedInstructionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns whichever binding class is registered for
    // it; the cast assumes that class extends this one and throws ClassCastException otherwise.
    return (LedInstructionCardBinding)inflateInternal(inflater, R.layout.led_instruction_card, root, attachToRoot, component);
  }
}
