/*
 * Exposes the views of a trip details screen: a button, a trip details view, a progress bar, a
 * text view and a top bar. There is no bindable variable here, so the screen's code sets these
 * views directly.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.GobikeButton;
import dk.privifen.mobile.ui.widget.TripDetailsView;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

public abstract class FragmentTripDetailsBinding extends ViewDataBinding {
    public final GobikeButton button;
    public final TripDetailsView tripDetails;
    public final ProgressBar progressBar;
    public final TextView textView;
    public final UiKitTopBar topBar;

    /**
     * All five views are assigned once here and never reassigned.
     */
    protected FragmentTripDetailsBinding(Object bindingComponent, View root, int localFieldCount, GobikeButton button,
            TripDetailsView tripDetails, ProgressBar progressBar, TextView textView, UiKitTopBar topBar) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.tripDetails = tripDetails;
        this.progressBar = progressBar;
        this.textView = textView;
        this.topBar = topBar;
    }
}
