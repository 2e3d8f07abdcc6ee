/*
 * Shows a document URL in a WebView under a top bar. onCreate first binds the layout and injects
 * the view model. It then wires the top bar, copies the intent's document URL and type into the
 * view model, and finally configures the WebView and loads that URL. The order matters: every
 * later step reads the binding or the view model that bindLayout sets up, and setupWebView reads
 * the URL that readIntentExtras stores. The WebViewClient reloads each tapped link with a
 * view=mobile query parameter. When a page finishes, it hides the progress bar and refreshes the
 * top bar title.
 */
package dk.privifen.mobile.feature.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import app.ui.binding.WebViewBinding;

import dk.privifen.mobile.ui.BaseActivity;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

import app.web.DocumentType;
import app.web.WebViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WebViewActivity extends BaseActivity {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private WebViewBinding binding;
    private final int layoutId = R.layout.activity_webview;
    /**
     * Returned unchanged by getAnalyticsScreenName.
     */
    private String title;

    /**
     * Read through getViewModel, which throws while this is null; bindLayout runs the subcomponent
     * inject before the first read.
     */
    public WebViewModel viewModel;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    @Override
    public String getAnalyticsScreenName() {
        return this.title;
    }

    /**
     * Throws UninitializedPropertyAccessException when the field is unset, so the trailing return
     * null is never reached.
     */
    public final WebViewModel getViewModel() {
        WebViewModel webViewModel = this.viewModel;
        if (webViewModel != null) {
            return webViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        bindLayout();
        setupTopBar();
        readIntentExtras();
        setupWebView();
    }

    /**
     * documentUrl is stored even when the extra is absent, in which case it is null. documentType
     * is written only when its extra exists, so otherwise the view model keeps whatever type it
     * already had.
     */
    private final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            getViewModel().setDocumentUrl(intent.getStringExtra("documentUrl"));
            if (getIntent().hasExtra("documentType")) {
                getViewModel().setDocumentType(getSerializableExtraCompat("documentType", DocumentType.class));
            }
        }
    }

    /**
     * setContentView returns the generic binding for layoutId, which is cast to WebViewBinding.
     * Injection must come before setViewModel, because getViewModel throws until the view model is
     * set.
     */
    private final void bindLayout() {
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, this.layoutId);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(...)");
        this.binding = (WebViewBinding) contentView;
        getActivitySubcomponent().inject(this);
        WebViewBinding webViewBinding = this.binding;
        if (webViewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            webViewBinding = null;
        }
        webViewBinding.setViewModel(getViewModel());
        WebViewBinding webViewBinding2 = this.binding;
        if (webViewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            webViewBinding2 = null;
        }
        // Without a lifecycle owner, the data-binding expressions that observe LiveData in the
        // view model would not update.
        webViewBinding2.setLifecycleOwner(this);
    }

    private final void setupWebView() {
        WebViewBinding webViewBinding = this.binding;
        if (webViewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            webViewBinding = null;
        }
        webViewBinding.webView.getSettings().setJavaScriptEnabled(true);
        WebViewBinding webViewBinding2 = this.binding;
        if (webViewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            webViewBinding2 = null;
        }
        // Holds the page-load callbacks; both read the binding through the outer activity.
        webViewBinding2.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                WebViewBinding pageBinding = WebViewActivity.this.binding;
                if (pageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    pageBinding = null;
                }
                pageBinding.progressBar.setVisibility(View.GONE);
                if (view != null) {
                    String pageTitle = view.getTitle();
                    if (pageTitle != null) {
                        WebViewActivity.this.updateTopBarTitle(pageTitle);
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Reload the link with the mobile layout requested
                Uri uri = Uri.parse(url).buildUpon().appendQueryParameter("view", "mobile").build();
                WebViewBinding pageBinding = WebViewActivity.this.binding;
                if (pageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    pageBinding = null;
                }
                pageBinding.webView.loadUrl(uri.toString());
                return true;
            }
        });
        WebViewBinding webViewBinding3 = this.binding;
        if (webViewBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            webViewBinding3 = null;
        }
        // Uses the URL stored by readIntentExtras, which is why that call precedes this method in
        // onCreate.
        webViewBinding3.webView.loadUrl(getViewModel().getDocumentUrl());
    }

    /**
     * With no document type set, nothing changes. FAQ documents always get the fixed FAQ label and
     * ignore the page title. Every other type shows the title passed in from onPageFinished.
     */
    private final void updateTopBarTitle(String str) {
        DocumentType documentType = getViewModel().getDocumentType();
        if (documentType != null) {
            WebViewBinding webViewBinding = null;
            if (documentType == DocumentType.FAQ) {
                WebViewBinding webViewBinding2 = this.binding;
                if (webViewBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    webViewBinding = webViewBinding2;
                }
                UiKitTopBar uiKitTopBar = webViewBinding.topBar;
                String string = getString(R.string.view_help_center_faq_label);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                uiKitTopBar.setTitle(string);
                return;
            }
            WebViewBinding webViewBinding3 = this.binding;
            if (webViewBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                webViewBinding = webViewBinding3;
            }
            webViewBinding.topBar.setTitle(str);
        }
    }

    private final void setupTopBar() {
        WebViewBinding webViewBinding = this.binding;
        if (webViewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            webViewBinding = null;
        }
        // Registers this activity as the top bar's callback, so the top bar reports its events
        // here.
        webViewBinding.topBar.setCallback(this);
    }
}
