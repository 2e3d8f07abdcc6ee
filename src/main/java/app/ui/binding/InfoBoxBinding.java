/*
 * Gives typed access to two GobikeTextView views, a title and a message, of the info_box layout.
 * The static inflate methods create an instance from that layout. The three-argument form falls
 * back to the default DataBindingComponent and forwards to the four-argument form, which has
 * ViewDataBinding inflate the layout and return the matching binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;

/**
 * Declares no variables, so callers fill the two text views directly after inflation.
 */
public abstract class InfoBoxBinding extends ViewDataBinding {
    @NonNull
    public final GobikeTextView titleView;

    @NonNull
    public final GobikeTextView messageView;

    protected InfoBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             GobikeTextView titleView, GobikeTextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.messageView = messageView;
    }

    /**
     * Same as the four-argument form, with the component taken from DataBindingUtil's current
     * default.
     */
    @NonNull
    public static InfoBoxBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static InfoBoxBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {
        // Passing attachToRoot as false with a non-null root keeps the root's layout parameters
        // without adding the view to it.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.info_box,
                root,
                attachToRoot,
                component);
    }
}
