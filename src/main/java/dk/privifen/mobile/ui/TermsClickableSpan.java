/*
 * Text span that, when tapped, opens its URL in WebViewActivity as a terms document, and is drawn
 * without an underline.
 */
package dk.privifen.mobile.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import dk.privifen.mobile.feature.webview.WebViewActivity;

import app.web.DocumentType;

public final class TermsClickableSpan extends ClickableSpan {
    private final String url;
    private final Context context;

    public TermsClickableSpan(String url, Context context) {
        super();
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(this.context, WebViewActivity.class);
        // The extras carry the document URL and the TERMS document type under the keys
        // WebViewActivity receives.
        intent.putExtra("documentUrl", this.url);
        intent.putExtra("documentType", DocumentType.TERMS);
        this.context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Calling super first keeps the default link colour and styling; only the underline is
        // then turned off.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
