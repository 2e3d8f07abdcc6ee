/*
 * Abstract holder for an icon and a progress bar, set once by the constructor;
 * PoweredByProgressBinding fills them from its mapped views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class  ImageProgressBinding extends ViewDataBinding {

    public final ImageView icon;
    public final ProgressBar progress;

    protected ImageProgressBinding(final Object o, final View view, final int n, final ImageView icon, final ProgressBar progress) {
        super(o, view, n);
        this.icon = icon;
        this.progress = progress;
    }
}
