/*
 * Renders an HTML string into a TextView and makes its links respond to taps.
 */
package app.view;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class TextViewHtmlKt {
    public static final void setHtmlText(TextView $this$setHtmlText, String htmlString) {
        Intrinsics.checkNotNullParameter($this$setHtmlText, "<this>");
        Intrinsics.checkNotNullParameter(htmlString, "htmlString");
        // Flag 0 selects the legacy HTML parsing mode.
        $this$setHtmlText.setText(Html.fromHtml(htmlString, 0));
        // Without this movement method, anchors show as links but taps on them do nothing.
        $this$setHtmlText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
