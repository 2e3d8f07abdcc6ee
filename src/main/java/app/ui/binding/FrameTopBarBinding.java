/*
 * Holds a FrameLayout and a top bar that a subclass passes in after ViewDataBinding's setup, so
 * screens can place content under a shared bar.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FrameTopBarBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    @NonNull
    public final dk.privifen.mobile.ui.widget.UiKitTopBar topBar;
    /**
     * frameLayout comes before topBar, and subclasses must pass their views in that order.
     */
    protected FrameTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.FrameLayout frameLayout,
        dk.privifen.mobile.ui.widget.UiKitTopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.topBar = topBar;
    }
}
