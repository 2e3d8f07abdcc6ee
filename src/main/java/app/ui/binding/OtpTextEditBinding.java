/*
 * Binds the otp_text_edit layout to a typed container and text view. The static inflate methods
 * create an instance from that layout, and the three-argument form supplies the default binding
 * component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public abstract class OtpTextEditBinding extends ViewDataBinding {

  public final LinearLayout container;
  public final TextView textView;

  protected OtpTextEditBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount,
      final LinearLayout container, final TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.textView = textView;
  }

  /**
   * Looks up DataBindingUtil.getDefaultComponent() and forwards to the four-argument inflate.
   */
  public static OtpTextEditBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.otp_text_edit via inflateInternal and returns its binding. Whether the view
   * joins root depends on attachToRoot and on root being non-null.
   */
  @Deprecated
  public static OtpTextEditBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object bindingComponent) {
    return ViewDataBinding.<OtpTextEditBinding>inflateInternal(inflater, R.layout.otp_text_edit, root, attachToRoot, bindingComponent);
  }
}
