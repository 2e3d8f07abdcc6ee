/*
 * Gives typed access to the views of activity_nfc_card_details. It holds two bindable variables: a
 * card details view model and a FragmentManager, each with its own abstract setter that the
 * concrete subclass implements. Static inflate methods build the tree and binding together, and
 * bind attaches to an existing tree; all of them pass the same layout id to ViewDataBinding, which
 * picks the subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.UiKitTopBar;

/**
 * Views of the NFC card details form: the name input, the card type icon and label, the two
 * included buttons, the top bar and the scroll view. The view model and the fragment manager are
 * variables.
 */
public abstract class ScrollFormBinding extends ViewDataBinding {
    @NonNull
    public final EditText inputField;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    /**
     * footer and primaryButton hold whole bindings of included layouts rather than single views,
     * so their inner views are reached through those bindings.
     */
    @NonNull
    public final ProgressTextBinding footer;

    @NonNull
    public final ProgressViewBinding primaryButton;

    @NonNull
    public final UiKitTopBar topBar;

    @NonNull
    public final ScrollView scrollView;

    @Bindable
    protected dalsatro.ui.NfcCardDetailsViewModel viewModel;

    /**
     * Holds a FragmentManager, not a fragment instance, and starts null until setFragment is
     * called.
     */
    @Bindable
    protected androidx.fragment.app.FragmentManager fragment;

    /**
     * Arguments are stored in the order declared. The two included bindings have different types,
     * so the compiler rejects swapping them, while the view arguments must still line up with the
     * subclass's casts.
     */
    protected ScrollFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText inputField,
            ImageView icon,
            TextView label,
            ProgressTextBinding footer,
            ProgressViewBinding primaryButton,
            UiKitTopBar topBar,
            ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = inputField;
        this.icon = icon;
        this.label = label;
        this.footer = footer;
        this.primaryButton = primaryButton;
        this.topBar = topBar;
        this.scrollView = scrollView;
    }

    public abstract void setViewModel(@Nullable dalsatro.ui.NfcCardDetailsViewModel viewModel);

    /**
     * Independent of setViewModel, so the two variables can be set in either order.
     */
    public abstract void setFragment(@Nullable androidx.fragment.app.FragmentManager fragment);

    @NonNull
    public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component, which may be null. With attachToRoot false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates through data binding so the included layouts get their own bindings at the same
        // time.
        return ViewDataBinding.<ScrollFormBinding>inflateInternal(inflater, R.layout.activity_nfc_card_details, root, attachToRoot, component);
    }

    @NonNull
    public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root view is returned detached and without container layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ScrollFormBinding>inflateInternal(inflater, R.layout.activity_nfc_card_details, null, false, component);
    }

    public static ScrollFormBinding bind(@NonNull View view) {
        // The view must already be the root of activity_nfc_card_details for the lookup keyed on
        // that id to produce this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScrollFormBinding bind(@NonNull View view, @Nullable Object component) {
        return (ScrollFormBinding) bind(component, view, R.layout.activity_nfc_card_details);
    }
}
