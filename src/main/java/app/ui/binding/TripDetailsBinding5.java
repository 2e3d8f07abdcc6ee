/*
 * Exposes typed views of activity_end_trip and declares no bindable variable, so it has no setter
 * and keeps no state beyond the final view fields. Callers get an instance from the static inflate
 * or bind methods. These pass that layout id to ViewDataBinding, which builds the concrete
 * subclass that calls the protected constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeButton;
import dk.privifen.mobile.ui.widget.TripDetailsView;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

/**
 * Views of the end trip screen: the action button, the trip details, the progress bar, the status
 * text and the top bar.
 */
public abstract class TripDetailsBinding5 extends ViewDataBinding {
    @NonNull
    public final GobikeButton actionButton;

    @NonNull
    public final TripDetailsView tripDetails;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final UiKitTopBar topBar;

    /**
     * Arguments are stored in the order declared. Each has a distinct type, so swapping two of
     * them fails to compile rather than binding the wrong view.
     */
    protected TripDetailsBinding5(Object _bindingComponent, View _root, int _localFieldCount,
            GobikeButton actionButton,
            TripDetailsView tripDetails,
            ProgressBar progressBar,
            TextView statusText,
            UiKitTopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.tripDetails = tripDetails;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.topBar = topBar;
    }

    @NonNull
    public static TripDetailsBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component, which may be null. With attachToRoot false, root only
        // supplies layout parameters and the caller adds the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TripDetailsBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates through data binding, so the views are located and the subclass is built in one
        // step.
        return ViewDataBinding.<TripDetailsBinding5>inflateInternal(inflater, R.layout.activity_end_trip, root, attachToRoot, component);
    }

    @NonNull
    public static TripDetailsBinding5 inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the returned root view is detached and has no container layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TripDetailsBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TripDetailsBinding5>inflateInternal(inflater, R.layout.activity_end_trip, null, false, component);
    }

    public static TripDetailsBinding5 bind(@NonNull View view) {
        // The view must already be the root of activity_end_trip, because the lookup is keyed on
        // that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TripDetailsBinding5 bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on that layout id mapping to this class's subclass.
        return (TripDetailsBinding5) bind(component, view, R.layout.activity_end_trip);
    }
}
