/*
 * Binds the tutorial_where_to_circulate_row layout to typed fields for a title, an icon and a
 * description. A subclass supplies the views through the constructor. The static inflate pair
 * creates the binding from that layout, and the three-argument form fills in the default binding
 * component.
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

public abstract class WhereToCirculateRowBinding extends ViewDataBinding {

  public final TextView titleText;
  public final ImageView iconImage;
  public final TextView descriptionText;

  /**
   * ViewDataBinding records the component, root and local field count. The three views are then
   * kept in same-named final fields.
   */
  protected WhereToCirculateRowBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount,
      final TextView titleText, final ImageView iconImage, final TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.descriptionText = descriptionText;
  }

  /**
   * Forwards with DataBindingUtil.getDefaultComponent() so callers need not pass a component.
   */
  public static WhereToCirculateRowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.tutorial_where_to_circulate_row via inflateInternal. With attachToRoot true
   * and a non-null root, the row becomes a child of root.
   */
  @Deprecated
  public static WhereToCirculateRowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object bindingComponent) {
    return ViewDataBinding.<WhereToCirculateRowBinding>inflateInternal(inflater, R.layout.tutorial_where_to_circulate_row, root, attachToRoot, bindingComponent);
  }
}
