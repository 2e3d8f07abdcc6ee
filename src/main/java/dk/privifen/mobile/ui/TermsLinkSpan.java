/*
 * Span that, when tapped, starts WebViewActivity through the stored context, putting the stored
 * URL under the extra documentUrl and DocumentType.TERMS under documentType.
 */
package dk.privifen.mobile.ui;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import dk.privifen.mobile.feature.webview.WebViewActivity;

import app.web.DocumentType;
import kotlin.jvm.internal.Intrinsics;

/**
 * Clickable span that opens the given URL as a terms document in {@link WebViewActivity}.
 */
public final class TermsLinkSpan extends ClickableSpan {

    private final String url;
    private final Context context;

    public TermsLinkSpan(String url, Context context) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(context, "context");
        this.url = url;
        this.context = context;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "widget");
        Intent intent = new Intent(this.context, WebViewActivity.class);
        // The started activity can find these values only under these exact key strings.
        intent.putExtra("documentUrl", this.url);
        intent.putExtra("documentType", DocumentType.TERMS);
        this.context.startActivity(intent);
    }
}
