/*
 * Holds final references to a layout's views: two UiKitModuleWithIcon rows, a progress button, a
 * description text, a divider and until24H. A subclass supplies them once through the protected
 * constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitModuleWithIcon;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;

public abstract class IconModuleBinding extends ViewDataBinding {
    @NonNull
    public final UiKitModuleWithIcon addPriceListCost;
    @NonNull
    public final UiKitProgressButton actionButton;
    @NonNull
    public final GobikeTextView descriptionText;
    @NonNull
    public final View divider;
    @NonNull
    public final UiKitModuleWithIcon until24H;

  /**
   * addPriceListCost and until24H share a type, so swapping them compiles but stores each row in
   * the other's field.
   */
  protected IconModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UiKitModuleWithIcon addPriceListCost, UiKitProgressButton actionButton,
      GobikeTextView descriptionText, View divider, UiKitModuleWithIcon until24H) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPriceListCost = addPriceListCost;
    this.actionButton = actionButton;
    this.descriptionText = descriptionText;
    this.divider = divider;
    this.until24H = until24H;
  }
}
