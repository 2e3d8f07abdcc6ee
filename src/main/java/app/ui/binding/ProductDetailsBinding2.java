/*
 * Holds final references to the views of a screen driven by a delete-account view model, together
 * with a nested card binding. The constructor passes the component, root and observed-field count
 * to ViewDataBinding and stores every view once. The only mutable state is the view model, which
 * is kept in a protected, non-final field. setViewModel is abstract, so a subclass decides how the
 * model is stored and rebound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.deleteaccount.DeleteAccountViewModel;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

public abstract class ProductDetailsBinding2 extends ViewDataBinding {
  public final TextView description;

  public final Button cancel;

  public final LinearLayout row3;

  public final LinearLayout buttons;

  public final ImageView image;

  public final LinearLayout tableContainer;

  public final TextView row1Text;

  public final TextView errorMessage;

  public final UiKitProgressButton confirm;

  public final UiKitTopBar toolbar;

  public final UiKitProgressButton revokeDelete;

  public final TextView row3Text;

  public final TextView title;

  /**
   * Starts as null and is never assigned in this class, so any read made before a subclass sets it
   * must handle null.
   */
  protected DeleteAccountViewModel viewModel;

  public final TextView row2Text;

  public final TextView titleList;

  /**
   * cardLayout is a nested CardInfoBinding rather than a view, so its views are reached through that
   * object.
   */
  public final CardInfoBinding cardLayout;

  /**
   * Seven TextViews, three LinearLayouts and two UiKitProgressButtons are matched by position
   * only. Reordering arguments within any of these types compiles but binds the wrong view. For
   * example, exchanging confirm and revokeDelete would swap the two buttons.
   */
  protected ProductDetailsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttons, CardInfoBinding cardLayout, Button cancel,
      UiKitProgressButton confirm, TextView description, TextView errorMessage, ImageView image,
      TextView row1Text, TextView row2Text, TextView row3Text,
      UiKitProgressButton revokeDelete, LinearLayout row3,
      LinearLayout tableContainer, TextView title, TextView titleList, UiKitTopBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttons = buttons;
    this.cardLayout = cardLayout;
    this.cancel = cancel;
    this.confirm = confirm;
    this.description = description;
    this.errorMessage = errorMessage;
    this.image = image;
    this.row1Text = row1Text;
    this.row2Text = row2Text;
    this.row3Text = row3Text;
    this.revokeDelete = revokeDelete;
    this.row3 = row3;
    this.tableContainer = tableContainer;
    this.title = title;
    this.titleList = titleList;
    this.toolbar = toolbar;
  }

  /**
   * The subclass's implementation decides how the model reaches the views.
   */
  public abstract void setViewModel(DeleteAccountViewModel viewModel);
}
