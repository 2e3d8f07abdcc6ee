package app.view;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import vv.Intrinsics;

public final class TextViewHtmlKt {
    public static final void setHtmlText(TextView $this$setHtmlText, String htmlString) {
        Intrinsics.i($this$setHtmlText, "<this>");
        Intrinsics.i(htmlString, "htmlString");
        $this$setHtmlText.setText(Html.fromHtml(htmlString, 0));
        // Without LinkMovementMethod, anchors render styled but tapping them does nothing.
        $this$setHtmlText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
