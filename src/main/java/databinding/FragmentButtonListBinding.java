/*
 * Exposes the views of a screen built from a list of buttons, including an included progress
 * button binding rather than a plain view. It declares the view model that a subclass binds to
 * those views.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.UiKitTopBar;
import viewmodels.ButtonListViewModel;

public abstract class FragmentButtonListBinding extends ViewDataBinding {
    /**
     * Holds the view model for the subclass that implements setViewModel; this class only stores
     * the field and never reads it.
     */
    protected ButtonListViewModel viewModel;
    public final UiKitBindableProgressPrimaryButtonBinding primaryButton;
    public final LinearLayout container;
    public final LinearLayout itemsContainer;
    public final UiKitTopBar topBar;

    protected FragmentButtonListBinding(Object bindingComponent, View root, int localFieldCount,
            UiKitBindableProgressPrimaryButtonBinding primaryButton, LinearLayout container,
            LinearLayout itemsContainer, UiKitTopBar topBar) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.container = container;
        this.itemsContainer = itemsContainer;
        this.topBar = topBar;
    }

    public abstract void setViewModel(ButtonListViewModel viewModel);
}
