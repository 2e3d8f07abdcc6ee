/*
 * Abstract holder for a close button, an action button, a scroll view and a message text, assigned
 * once by the constructor in parameter order; it binds no data.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.UIKitCloseButton;

public abstract class  CloseableScrollBinding extends ViewDataBinding {

    public final UIKitCloseButton closeButton;
    public final Button actionButton;
    public final ScrollView scrollView;
    public final TextView messageText;

    /**
     * The int passed to ViewDataBinding is the number of observable fields the subclass tracks.
     */
    protected CloseableScrollBinding(final Object o, final View view, final int n, final UIKitCloseButton closeButton, final Button actionButton, final ScrollView scrollView, final TextView messageText) {
        super(o, view, n);
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.scrollView = scrollView;
        this.messageText = messageText;
    }
}
