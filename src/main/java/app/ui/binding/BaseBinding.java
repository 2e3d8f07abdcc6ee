/*
 * Abstract base that only forwards the binding component, root view and observable-field count to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
    protected BaseBinding(final Object o, final View view, final int n) {
        super(o, view, n);
    }
}
