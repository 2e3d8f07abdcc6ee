/*
 * Holds a top bar, a TripDetailsView and a progress bar, plus a protected TripDetailsViewModel
 * field that this class never assigns.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.tripsummary.TripDetailsViewModel;
import dk.privifen.mobile.ui.widget.GobikeProgressBar;
import dk.privifen.mobile.ui.widget.TripDetailsView;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

public abstract class TripDetailsBinding3 extends ViewDataBinding {
    @NonNull
    public final UiKitTopBar topBar;
    @NonNull
    public final TripDetailsView tripDetails;
    @NonNull
    public final GobikeProgressBar loadingBar;
  protected TripDetailsViewModel mViewModel;

  protected TripDetailsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      UiKitTopBar topBar, TripDetailsView tripDetails, GobikeProgressBar loadingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    this.tripDetails = tripDetails;
    this.loadingBar = loadingBar;
  }

  /**
   * Each concrete binding must supply this method; the parameter may be null.
   */
  public abstract void setViewModel(@Nullable TripDetailsViewModel viewModel);
}
