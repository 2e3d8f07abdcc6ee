/*
 * Gathers static helpers for views and spans. The setViewVisibility overloads set VISIBLE or a
 * chosen hidden state, linkifyText makes the first occurrence of a label clickable and styled, and
 * tintIndeterminate colors a progress bar's indeterminate drawable by API level. The Defaults and
 * $default methods fill in omitted arguments from a bit mask before calling the full forms.
 */
package dk.privifen.mobile.ui;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ProgressBar;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Small helpers for views and text spans.
 */
public final class ViewSpanUtils {

    /** Shows the view when the flag is set, otherwise applies the given hidden visibility. */
    public static final void setViewVisibility(View view, boolean shouldBeVisible, int hiddenState) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // 0 is View.VISIBLE; hiddenState is applied as given, for example 8 for View.GONE or 4 for
        // View.INVISIBLE.
        view.setVisibility(shouldBeVisible ? 0 : hiddenState);
    }

    /** Hidden means View.GONE. */
    public static final void setViewVisibility(View view, boolean shouldBeVisible) {
        setViewVisibility(view, shouldBeVisible, 8);
    }

    public static final void setViewVisibility(View view) {
        // Always shows the view, so the hidden state passed here is never applied.
        setViewVisibility(view, true, 8);
    }

    public static /* synthetic */ void setViewVisibilityDefaults(View view, boolean visible, int hiddenState, int i, Object invocationMarker) {
        // Bit 1 of the mask marks visible as omitted, making it true; bit 2 marks hiddenState as
        // omitted, making it 8 (GONE). Example: mask 2 with visible false hides the view with
        // GONE.
        if ((i & 1) != 0) {
            visible = true;
        }
        if ((i & 2) != 0) {
            hiddenState = 8;
        }
        setViewVisibility(view, visible, hiddenState);
    }

    /** The form most callers use; the same as setViewVisibilityDefaults. */
    public static /* synthetic */ void setViewVisibilityDefaults$default(View view, boolean visible, int hiddenState, int i, Object invocationMarker) {
        setViewVisibilityDefaults(view, visible, hiddenState, i, invocationMarker);
    }

    /** Creates a {@link SpannableString} that makes a part of the text clickable and styled. */
    public static final SpannableString linkifyText(String str, Context context, String linkLabel, String linkUrl, Integer color, boolean underline) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(linkLabel, "linkLabel");
        Intrinsics.checkNotNullParameter(linkUrl, "linkUrl");
        SpannableString spannableString = new SpannableString(str);
        // The match is case-sensitive; when the label is absent the string is returned without
        // spans.
        if (StringsKt.contains(str, linkLabel, false)) {
            int indexOf$default = StringsKt.indexOf(str, linkLabel, 0, false);
            int length = linkLabel.length() + indexOf$default;
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not
            // extend the span; the click handling comes from a TermsClickableSpan built from
            // linkUrl and context.
            spannableString.setSpan(new TermsClickableSpan(linkUrl, context), indexOf$default, length, 33);
            if (color != null) {
                int colorRes = color.intValue();
                // The Integer is passed straight to ForegroundColorSpan as a color value.
                spannableString.setSpan(new ForegroundColorSpan(colorRes), indexOf$default, length, 33);
            }
            // Style 1 is Typeface.BOLD, applied to the label whether or not color or underline are
            // set.
            spannableString.setSpan(new StyleSpan(1), indexOf$default, length, 33);
            if (underline) {
                spannableString.setSpan(new UnderlineSpan(), indexOf$default, length, 33);
            }
        }
        return spannableString;
    }

    public static /* synthetic */ SpannableString linkifyTextDefaults(String str, Context context, String str2, String str3, Integer color, boolean underline, int i, Object invocationMarker) {
        // Bit 16 of the mask marks underline as omitted, which then defaults to false; all other
        // arguments pass through unchanged.
        if ((i & 16) != 0) {
            underline = false;
        }
        return linkifyText(str, context, str2, str3, color, underline);
    }

    /** The same default-argument form under its compiled name (the accept-terms screen calls it so). */
    public static /* synthetic */ SpannableString linkifyTextDefaults$default(String str, Context context, String str2, String str3, Integer color, boolean underline, int i, Object invocationMarker) {
        return linkifyTextDefaults(str, context, str2, str3, color, underline, i, invocationMarker);
    }

    /** Tints an indeterminate {@link ProgressBar} in a way compatible across API levels. */
    public static final void tintIndeterminate(ProgressBar progressBar, int colorRes) {
        Intrinsics.checkNotNullParameter(progressBar, "<this>");
        // BlendModeColorFilter exists only from API 29, so older versions use the PorterDuff
        // overload of setColorFilter.
        if (Build.VERSION.SDK_INT >= 29) {
            Drawable drawable = progressBar.getIndeterminateDrawable();
            // colorRes is resolved to a color through the bar's own context, and SRC_IN keeps the
            // drawable's shape while replacing its color.
            drawable.setColorFilter(new BlendModeColorFilter(androidx.core.content.ContextCompat.getColor(progressBar.getContext(), colorRes), BlendMode.SRC_IN));
            return;
        }
        progressBar.getIndeterminateDrawable().setColorFilter(androidx.core.content.ContextCompat.getColor(progressBar.getContext(), colorRes), PorterDuff.Mode.SRC_IN);
    }

    public static /* synthetic */ void setViewVisibility$default(View view, boolean visible, int hiddenState, int mask, Object invocationMarker) {
        // Forwards to setViewVisibilityDefaults with the same mask, so its bits are read there.
        setViewVisibilityDefaults(view, visible, hiddenState, mask, invocationMarker);
    }
}
