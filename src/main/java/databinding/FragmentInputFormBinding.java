/*
 * Exposes the views of a single-field input form: an edit text with its icon and label, an
 * included component binding, an included progress button binding, a top bar and a scroll view. It
 * declares two abstract setters, one for a view model and one for a FragmentManager, which a
 * subclass implements.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.UiKitTopBar;
import forms.InputFormViewModel;

public abstract class FragmentInputFormBinding extends ViewDataBinding {
    protected InputFormViewModel viewModel;
    /**
     * Holds a FragmentManager despite the field name; it is filled only through the subclass's
     * setFragment.
     */
    protected androidx.fragment.app.FragmentManager fragment;
    public final EditText input;
    public final ImageView icon;
    public final TextView label;
    /**
     * These two are child bindings for included layouts, not views, so their own views are reached
     * through their fields.
     */
    public final UiKitComponentBinding componentBinding;
    public final UiKitBindableProgressPrimaryButtonBinding primaryButton;
    public final UiKitTopBar topBar;
    public final ScrollView scrollView;

    protected FragmentInputFormBinding(Object bindingComponent, View root, int localFieldCount, EditText input,
            ImageView icon, TextView label, UiKitComponentBinding componentBinding,
            UiKitBindableProgressPrimaryButtonBinding primaryButton, UiKitTopBar topBar, ScrollView scrollView) {
        super(bindingComponent, root, localFieldCount);
        this.input = input;
        this.icon = icon;
        this.label = label;
        this.componentBinding = componentBinding;
        this.primaryButton = primaryButton;
        this.topBar = topBar;
        this.scrollView = scrollView;
    }

    public abstract void setFragment(androidx.fragment.app.FragmentManager fragment);

    /**
     * Implementations receive the view model here; this class only keeps the protected field for
     * them.
     */
    public abstract void setViewModel(InputFormViewModel viewModel);
}
