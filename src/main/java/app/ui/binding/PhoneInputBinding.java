/*
 * Abstract holder for a phone entry screen with an input view, texts and a top bar. Its footer is
 * itself a binding for a nested layout rather than a view. The PhoneChangeViewModel reaches the
 * subclass through the abstract setViewModel and is kept in mViewModel for its binding code.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.UiKitTopBar;
import dk.privifen.mobile.ui.widget.phoneinput.PhoneInputView;
import app.profile.PhoneChangeViewModel;

public abstract class  PhoneInputBinding extends ViewDataBinding {

    public final TextView title;
    public final PhoneInputView phoneInput;
    public final TextView errorText;
    public final ProgressViewBinding footer;
    public final UiKitTopBar topBar;
    protected PhoneChangeViewModel mViewModel;

    protected PhoneInputBinding(final Object o, final View view, final int n, final TextView title, final PhoneInputView phoneInput, final TextView errorText, final ProgressViewBinding footer, final UiKitTopBar topBar) {
        super(o, view, n);
        this.title = title;
        this.phoneInput = phoneInput;
        this.errorText = errorText;
        this.footer = footer;
        this.topBar = topBar;
    }

    public abstract void setViewModel(final PhoneChangeViewModel viewModel);
}
