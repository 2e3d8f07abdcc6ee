/*
 * Keeps every non-null link inside the same WebView by loading it there and reporting it as
 * handled.
 */
package dk.privifen.mobile.ui.widget

import android.webkit.WebView
import android.webkit.WebViewClient

class UrlLoadingClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url != null) {
            view?.loadUrl(url)
            return true
        }
        return false
    }
}
