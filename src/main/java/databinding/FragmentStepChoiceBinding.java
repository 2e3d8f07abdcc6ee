/*
 * Exposes the views of a step screen that offers a choice: title, description and footer text
 * views, a segmented progress bar, primary and secondary progress buttons, a top bar and a
 * container. A subclass supplies setViewModel, which stores the step-choice view model and binds
 * it to these views.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.SegmentedProgressBar;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;
import dk.privifen.mobile.ui.widget.UiKitTopBar;
import viewmodels.StepChoiceViewModel;

public abstract class FragmentStepChoiceBinding extends ViewDataBinding {
    /**
     * Kept for the implementing subclass; this class only declares the field and the abstract
     * setter.
     */
    protected StepChoiceViewModel viewModel;
    public final LinearLayout container;
    public final GobikeTextView titleText;
    public final GobikeTextView descriptionText;
    public final SegmentedProgressBar progressBar;
    public final UiKitProgressButton primaryButton;
    public final UiKitProgressButton secondaryButton;
    public final UiKitTopBar topBar;
    public final GobikeTextView footerText;

    /**
     * Each view argument is stored once in a final field, so the references stay the same for the
     * life of the binding.
     */
    protected FragmentStepChoiceBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout container, GobikeTextView titleText, GobikeTextView descriptionText,
            SegmentedProgressBar progressBar, UiKitProgressButton primaryButton, UiKitProgressButton secondaryButton,
            UiKitTopBar topBar, GobikeTextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.progressBar = progressBar;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.topBar = topBar;
        this.footerText = footerText;
    }

    public abstract void setViewModel(StepChoiceViewModel viewModel);
}
