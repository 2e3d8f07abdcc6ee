/*
 * Holds the help screen's three rows and its top bar, and offers static factories that inflate the
 * help activity layout or bind a view already built from it. The overloads without a component
 * pass DataBindingUtil's default component to the deprecated overloads, which do the work through
 * inflateInternal or bind. The constructor is protected: a subclass creates the instance, and this
 * class keeps the four views it is given in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.HelpRow;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

/**
 * Views of the help screen: the FAQ, report and support rows and the top bar.
 */
public abstract class HelpRowsBaseBinding extends ViewDataBinding {
    @NonNull
    public final HelpRow faq;

    @NonNull
    public final HelpRow report;

    @NonNull
    public final HelpRow support;

    @NonNull
    public final UiKitTopBar vaimooToolbar;

    protected HelpRowsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HelpRow faq,
            HelpRow report,
            HelpRow support,
            UiKitTopBar vaimooToolbar) {
        // The base class is handed the root and the local field count before the view fields are
        // set.
        super(_bindingComponent, _root, _localFieldCount);
        this.faq = faq;
        this.report = report;
        this.support = support;
        this.vaimooToolbar = vaimooToolbar;
    }

    @NonNull
    public static HelpRowsBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with the default component so that callers do not need to pick one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HelpRowsBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Both inflate paths name the same layout resource, so every binding made here describes
        // one view tree.
        return ViewDataBinding.<HelpRowsBaseBinding>inflateInternal(inflater, R.layout.activity_help, root, attachToRoot, component);
    }

    @NonNull
    public static HelpRowsBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HelpRowsBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and false mean the help view tree comes back unattached; the caller adds it
        // to a window or parent itself.
        return ViewDataBinding.<HelpRowsBaseBinding>inflateInternal(inflater, R.layout.activity_help, null, false, component);
    }

    public static HelpRowsBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HelpRowsBaseBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding the base class finds or makes for the view; a binding of any
        // other type throws ClassCastException here.
        return (HelpRowsBaseBinding) bind(component, view, R.layout.activity_help);
    }
}
