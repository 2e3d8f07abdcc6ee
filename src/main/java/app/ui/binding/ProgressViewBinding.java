/*
 * Exposes the views of a progress layout, a message text, a progress bar and a container, and
 * declares two binding variables, a ConsentStateHolder and a title string. Subclasses implement
 * the two setters to store those values and drive the views from them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.ConsentStateHolder;

public abstract class ProgressViewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView messageText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout container;
    // variables
    protected ConsentStateHolder uiModel;
    /**
     * Set through setTitle; RedeemRecommendBindingImpl fills it from a string resource.
     */
    protected String title;

    protected ProgressViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView messageText, ProgressBar progressBar, RelativeLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.progressBar = progressBar;
        this.container = container;
    }
    /**
     * RedeemRecommendBindingImpl may pass null here when its view model is absent.
     */
    public abstract void setUiModel(@Nullable ConsentStateHolder uiModel);

    /**
     * Null is accepted by the annotation; how it is shown is up to the implementing subclass.
     */
    public abstract void setTitle(@Nullable String title);

}
