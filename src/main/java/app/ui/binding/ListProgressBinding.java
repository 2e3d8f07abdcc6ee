/*
 * Exposes the views of a list layout together with a protected TripsListViewModel field. The views
 * are a container, a recycler view, a progress bar, empty-state text, a card with image and status
 * text, and a top bar. The concrete subclass supplies the views through the constructor and
 * implements the abstract setViewModel, so the fields here are only holders.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.tripsummary.TripsListViewModel;

import com.google.android.material.card.MaterialCardView;

import dk.privifen.mobile.ui.widget.GobikeProgressBar;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

public abstract class ListProgressBinding extends ViewDataBinding {
  public final LinearLayout listContainer;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final GobikeProgressBar progressBar;
  public final GobikeTextView emptyText;
  public final ConstraintLayout rootLayout;
  public final GobikeTextView titleText;
  public final ImageView imageView;
  public final MaterialCardView cardView;
  public final GobikeTextView statusText;
  public final TextView textView;
  public final UiKitTopBar topBar;
  /**
   * Stays null unless a subclass assigns it. It is protected so that the subclass's binding code
   * can read it.
   */
  protected TripsListViewModel viewModel;

  /**
   * The base class records the component, root and local field count before the eleven views are
   * stored. Each argument maps to the field of the same name, so any reordering must be matched in
   * the subclass's super call.
   */
  protected ListProgressBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final LinearLayout listContainer, final androidx.recyclerview.widget.RecyclerView recyclerView, final GobikeProgressBar progressBar, final GobikeTextView emptyText, final ConstraintLayout rootLayout, final GobikeTextView titleText, final ImageView imageView, final MaterialCardView cardView, final GobikeTextView statusText, final TextView textView, final UiKitTopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.emptyText = emptyText;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.imageView = imageView;
    this.cardView = cardView;
    this.statusText = statusText;
    this.textView = textView;
    this.topBar = topBar;
  }

  /**
   * Accepts null. The subclass stores the value in viewModel and decides what binds when it is
   * absent.
   */
  public abstract void setViewModel(@Nullable TripsListViewModel ViewModel);
}
