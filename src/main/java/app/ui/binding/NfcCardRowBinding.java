/*
 * Gives typed access to the nfc_card_row layout: a left and a right icon plus a title and a
 * subtitle text. Callers obtain an instance from inflate. It inflates R.layout.nfc_card_row
 * through ViewDataBinding.inflateInternal and returns the binding for it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public abstract class NfcCardRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

  /**
   * leftIcon and rightIcon share ImageView, and titleText and subtitleText share TextView, so each
   * pair must be passed in this order or the fields swap views.
   */
  protected NfcCardRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Uses the default component from DataBindingUtil; root may be null when attachToRoot is false.
   */
  @NonNull
  public static NfcCardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that forwards the component, which may be null, unchanged.
   */
  @NonNull
  @Deprecated
  public static NfcCardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NfcCardRowBinding>inflateInternal(inflater, R.layout.nfc_card_row, root, attachToRoot, component);
  }
}
