/*
 * Holds the progress bar, web view and top bar of a web page screen, and a WebViewModel slot that
 * a concrete subclass fills through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final WebView webView;
    public final dk.privifen.mobile.ui.widget.UiKitTopBar topBar;
    /**
     * This class only declares the field and never reads or writes it.
     */
    protected app.web.WebViewModel mViewModel;
    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar, WebView webView, dk.privifen.mobile.ui.widget.UiKitTopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.webView = webView;
        this.topBar = topBar;
    }
    public abstract void setViewModel(app.web.WebViewModel viewModel);
}
