/*
 * Holds a description TextView, a ProgressBar, a top bar and a RecyclerView, plus a bindable
 * IssuerListViewModel slot. CategoryBindingImpl extends it, fills these fields from its view array
 * and implements setViewModel. That implementation stores the model and triggers a rebind that
 * sets the progress bar's visibility.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.coupon.IssuerListViewModel;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

public abstract class ListScreenBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final UiKitTopBar topBar;

  @NonNull
  public final RecyclerView categoryList;

  /**
   * CategoryBindingImpl writes this in setViewModel and reads it in executeBindings; null is
   * allowed.
   */
  @Bindable
  protected IssuerListViewModel viewModel;

  protected ListScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionView, ProgressBar progressBar, UiKitTopBar topBar,
      RecyclerView categoryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionView = descriptionView;
    this.progressBar = progressBar;
    this.topBar = topBar;
    this.categoryList = categoryList;
  }

  /**
   * CategoryBindingImpl's implementation also sets dirty bit 0x2 and requests a rebind.
   */
  public abstract void setViewModel(@Nullable IssuerListViewModel viewModel);
}
