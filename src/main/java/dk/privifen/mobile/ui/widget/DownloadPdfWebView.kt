/*
 * A WebView that hands file downloads to the system DownloadManager and reports through
 * downloadListener whether one started in time. Each loadUrl starts a 20-second timer on the main
 * looper; an enqueued download calls onCancel and removes the pending timer, while an expired
 * timer calls onConfirm. Navigation goes through UrlLoadingClient, which calls loadUrl again, so
 * each followed link restarts the wait.
 */
package dk.privifen.mobile.ui.widget

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebView
import app.booking.SelectionCallbacks

@SuppressLint("SetJavaScriptEnabled")
class DownloadPdfWebView : WebView {

    var downloadListener: SelectionCallbacks? = null

    private val timeoutRunnable = Runnable {
        onDownloadTimeout()
    }

    private var timeoutHandler: Handler? = null


    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        webViewClient = UrlLoadingClient()
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        clearCache(true)
        setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            enqueueDownload(
                context, this, url, userAgent, contentDisposition, mimeType, contentLength
            )
        }
    }

    override fun loadUrl(url: String) {
        super.loadUrl(url)
        timeoutHandler = timeoutHandler ?: Handler(Looper.getMainLooper())
        // Each call posts another copy of the same runnable without removing earlier ones;
        // removeCallbacks in enqueueDownload drops all of them at once.
        timeoutHandler?.postDelayed(timeoutRunnable, 20000)
    }

    private fun enqueueDownload(
        context: Context, webView: DownloadPdfWebView,
        url: String, userAgent: String, contentDisposition: String,
        mimeType: String, contentLength: Long
    ) {
        val request = DownloadManager.Request(Uri.parse(url))
        request.setMimeType(mimeType)
        // Cookies and the user agent are copied from the WebView session so the download request
        // carries the same session as the page.
        val cookies = CookieManager.getInstance().getCookie(url)
        request.addRequestHeader("cookie", cookies)
        request.addRequestHeader("User-Agent", userAgent)
        request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType))
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // Saved in the public Downloads folder under the current time in milliseconds with a .pdf
        // suffix, whatever the mime type.
        request.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS,
            System.currentTimeMillis().toString() + ".pdf"
        )
        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        dm.enqueue(request)
        webView.downloadListener?.onCancel()
        webView.timeoutHandler?.removeCallbacks(webView.timeoutRunnable)
    }

    private fun onDownloadTimeout() {
        downloadListener?.onConfirm()
    }
}
