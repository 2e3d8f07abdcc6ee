/*
 * Gives a layout with an action button, three step labels, a segmented progress bar, a container
 * and a top bar a typed handle on each view. It also holds one bindable QuestionFlowViewModel
 * slot. Callers reach the views through the public final fields. A concrete subclass implements
 * setViewModel to store the model and schedule the rebind that pushes its data into the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.coupon.QuestionFlowViewModel;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.SegmentedProgressBar;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

public abstract class BookingProgressBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;

    @NonNull
    public final GobikeTextView stepOneLabel;

    @NonNull
    public final GobikeTextView stepTwoLabel;

    @NonNull
    public final SegmentedProgressBar progressSegments;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final GobikeTextView stepThreeLabel;

    @NonNull
    public final UiKitTopBar topBar;

    /**
     * Stays null until setViewModel runs; a concrete subclass reads it while binding, so it must
     * handle null.
     */
    @Bindable
    protected QuestionFlowViewModel mViewModel;

    protected BookingProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     Button actionButton, GobikeTextView stepOneLabel,
                                     GobikeTextView stepTwoLabel,
                                     SegmentedProgressBar progressSegments, LinearLayout container,
                                     GobikeTextView stepThreeLabel, UiKitTopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.stepOneLabel = stepOneLabel;
        this.stepTwoLabel = stepTwoLabel;
        this.progressSegments = progressSegments;
        this.container = container;
        this.stepThreeLabel = stepThreeLabel;
        this.topBar = topBar;
    }

    /**
     * Abstract so the implementing subclass can mark its dirty state and request a rebind after
     * storing the model.
     */
    public abstract void setViewModel(@Nullable QuestionFlowViewModel mViewModel);
}
