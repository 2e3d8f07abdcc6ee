/*
 * Abstract data binding base that adds nothing to ViewDataBinding and only forwards its three
 * constructor arguments.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseViewBinding extends ViewDataBinding {

    protected BaseViewBinding(final Object o, final View view, final int n) {
        super(o, view, n);
    }
}
