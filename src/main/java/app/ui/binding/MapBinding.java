/*
 * Holds typed references to the views of the map_activity layout, including a fragment container,
 * a waiting-to-delete popup and the top bar, plus the BrineVioViewModel they bind to. The static
 * inflate methods build it from that layout without a parent view. A concrete subclass implements
 * setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.brinevio.BrineVioViewModel;
import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeProgressBar;
import dk.privifen.mobile.ui.widget.PopupWaitingToDelete;
import dk.privifen.mobile.ui.widget.RightButtonsMap;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;
import dk.privifen.mobile.ui.widget.UikitHomePage;

public abstract class MapBinding extends ViewDataBinding {

  public final FragmentContainerView fragmentContainer;

  public final GobikeProgressBar loadingIndicator;

  public final RelativeLayout mapContainer;

  public final PopupWaitingToDelete popupWaitingToDelete;

  public final UiKitProgressButton actionButton;

  public final RightButtonsMap rightButtonsMapBottom;

  public final UikitHomePage topBar;

  /**
   * Protected for the subclass's binding code; this class never writes it.
   */
  protected BrineVioViewModel mViewModel;

  protected MapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer, GobikeProgressBar loadingIndicator,
      RelativeLayout mapContainer, PopupWaitingToDelete popupWaitingToDelete,
      UiKitProgressButton actionButton, RightButtonsMap rightButtonsMapBottom,
      UikitHomePage topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.loadingIndicator = loadingIndicator;
    this.mapContainer = mapContainer;
    this.popupWaitingToDelete = popupWaitingToDelete;
    this.actionButton = actionButton;
    this.rightButtonsMapBottom = rightButtonsMapBottom;
    this.topBar = topBar;
  }

  public static MapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent with attachToRoot false leaves the root detached, and its layout parameters
    // are not resolved against any parent; the caller attaches the root itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.map_activity, null, false, component);
  }

  public abstract void setViewModel(BrineVioViewModel viewModel);
}
