/*
 * Binds the fragment_select_fleet_bottom_sheet layout to typed fields for a recycler view, a close
 * icon, and title and subtitle texts. The static inflate methods create the binding from that
 * layout. The three-argument form fills in the default binding component and forwards to the
 * four-argument form.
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

public abstract class SelectFleetBottomSheetBinding extends ViewDataBinding {

  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final ImageView closeIcon;
  public final TextView titleText;
  public final TextView subtitleText;

  /**
   * Keeps the four views in final fields after ViewDataBinding stores the root and field count.
   */
  protected SelectFleetBottomSheetBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount,
      final androidx.recyclerview.widget.RecyclerView recyclerView, final ImageView closeIcon,
      final TextView titleText, final TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Passes DataBindingUtil.getDefaultComponent(), which is null when no default component has been
   * set.
   */
  public static SelectFleetBottomSheetBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Gives inflateInternal the fixed layout id. With attachToRoot true and a non-null root, the
   * inflated view becomes a child of root.
   */
  @Deprecated
  public static SelectFleetBottomSheetBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object bindingComponent) {
    return ViewDataBinding.<SelectFleetBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_select_fleet_bottom_sheet, root, attachToRoot, bindingComponent);
  }
}
