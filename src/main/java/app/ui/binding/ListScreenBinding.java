/*
 * Holds a screen's top bar and list; the constructor takes the top bar first, the reverse of field
 * order, and stores each view by name.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.privifen.mobile.ui.widget.UiKitTopBar;

public abstract class ListScreenBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final UiKitTopBar topBar;

  protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UiKitTopBar topBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.topBar = topBar;
  }
}
