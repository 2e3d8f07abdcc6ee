/*
 * Binds the view_underline_text_button layout to a text view and the plain View beneath it. A
 * subclass supplies both through the constructor, and the static inflate pair builds the binding
 * from the layout resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;

public abstract class UnderlineTextButtonBinding extends ViewDataBinding {

  public final GobikeTextView textButton;
  public final View underlineView;

  /**
   * Stores the two views after ViewDataBinding records the component, root and local field count.
   */
  protected UnderlineTextButtonBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount,
      final GobikeTextView textButton, final View underlineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textButton = textButton;
    this.underlineView = underlineView;
  }

  /**
   * Delegates with DataBindingUtil.getDefaultComponent() as the component.
   */
  public static UnderlineTextButtonBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.view_underline_text_button and binds it. attachToRoot with a non-null root
   * adds the view to that parent.
   */
  @Deprecated
  public static UnderlineTextButtonBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object bindingComponent) {
    return ViewDataBinding.<UnderlineTextButtonBinding>inflateInternal(inflater, R.layout.view_underline_text_button, root, attachToRoot, bindingComponent);
  }
}
