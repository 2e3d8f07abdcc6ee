/*
 * Holds a label, an AppCompatSpinner and a top bar, plus a bindable ConsentStateHolder slot. The
 * constructor only stores the views. A concrete subclass implements setViewModel to store the
 * holder and bind it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.ConsentStateHolder;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

public abstract class SpinnerBinding extends ViewDataBinding {
  @NonNull
  public final GobikeTextView labelView;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final UiKitTopBar topBar;

  /**
   * Null until setViewModel is called; reads of it during binding must handle null.
   */
  @Bindable
  protected ConsentStateHolder viewModel;

  protected SpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GobikeTextView labelView, AppCompatSpinner spinner, UiKitTopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
    this.spinner = spinner;
    this.topBar = topBar;
  }

  /**
   * Setting null is allowed by the annotation and clears the stored holder.
   */
  public abstract void setViewModel(@Nullable ConsentStateHolder viewModel);
}
