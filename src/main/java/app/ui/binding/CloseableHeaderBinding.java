/*
 * Holds the close button, title and subtitle views of the card_tutorial layout for a subclass to
 * build. The static methods either inflate that layout or bind an existing view tree. The forms
 * without a component argument use DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

/**
 * Views of a header with a close button, a title and a subtitle.
 */
public abstract class CloseableHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    protected CloseableHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView closeButton,
            TextView subtitle,
            TextView title) {
        // Passes the local field count up so the base class can track that many observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public static CloseableHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CloseableHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates card_tutorial and returns its binding; the cast only holds if
        // that binding extends this class.
        return ViewDataBinding.<CloseableHeaderBinding>inflateInternal(inflater, R.layout.card_tutorial, root, attachToRoot, component);
    }

    @NonNull
    public static CloseableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CloseableHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false, the new view is returned without a parent, and
        // the caller attaches it.
        return ViewDataBinding.<CloseableHeaderBinding>inflateInternal(inflater, R.layout.card_tutorial, null, false, component);
    }

    public static CloseableHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CloseableHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The view passed in must be the root of an inflated card_tutorial layout; bind looks up
        // the binding for that layout.
        return (CloseableHeaderBinding) bind(component, view, R.layout.card_tutorial);
    }
}
