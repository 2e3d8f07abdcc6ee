/*
 * Builds booking screen pieces in code and shows booking error dialogs, all through methods on the
 * Companion singleton. The star builder replaces the container's children, while the time card is
 * appended to them. The star click handlers share one list of the star images created alongside
 * them. The countdown and formatDuration work as a pair, with the timer formatting a freshly
 * computed remaining time every second. highlightText styles the first occurrence of a substring,
 * and the error helpers build PopupWithIconDialog instances and show them under the tag "dialog".
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import app.booking.PopupWithIconDialog;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.model.BookingCreationResult;
import dk.privifen.mobile.ui.widget.UiKitListsBookingTime;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

public final class BookingViewBuilder {
    /**
     * Single shared instance through which every builder method is called; the Companion itself
     * holds no state.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(final kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Clears the container and adds one horizontal row of starCount empty stars of equal
         * width. Tapping the star at zero-based index i reports i + 1 to rating, fills stars 0 to
         * i and empties the rest. For example, with five stars a tap on the third reports 3 and
         * shows three filled and two empty. A starCount of zero or less leaves an empty row.
         */
        public final void addStarRating(ViewGroup viewLayout, final Context context, final int starCount, final Function1<? super Integer, Unit> rating) {
            Intrinsics.checkNotNullParameter(viewLayout, "viewLayout");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(rating, "rating");
            viewLayout.removeAllViews();
            final LinearLayout starContainer = new LinearLayout(context);
            // Shared by every click handler. It is filled as the stars are created, so by the time
            // a tap can happen it holds the whole row in display order.
            final List<ImageView> images = new ArrayList();
            final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -2);
            starContainer.setLayoutParams(params);
            starContainer.setOrientation(0);
            for (int i = 0; i < starCount; i++) {
                final ImageView star = new ImageView(context);
                final LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-1, -2);
                star.setImageResource(R.drawable.ic_star_empty);
                // Weight 1 on every star splits the row width evenly among them.
                params2.weight = 1.0f;
                star.setLayoutParams(params2);
                star.setPadding(40, 20, 20, 20);
                params2.setMargins(0, 0, 0, 20);
                // A per-iteration copy, because the lambda needs a value that does not change;
                // each handler thereby remembers its own star.
                final int starIndex = i;
                star.setOnClickListener(v -> BookingViewBuilder.Companion.addStarRating$lambda$3(rating, starIndex, images, v));
                images.add(star);
                starContainer.addView(star);
            }
            viewLayout.addView(starContainer);
        }

        /**
         * Click handler for one star: it reports the 1-based rating first, then repaints the row
         * so stars with an index up to the tapped one are filled.
         */
        private static final void addStarRating$lambda$3(final Function1 $rating, final int $i, final List $images, final View it) {
            Intrinsics.checkNotNullParameter($rating, "$rating");
            Intrinsics.checkNotNullParameter($images, "$images");
            $rating.invoke($i + 1);
            int position = 0;
            for (Object data : $images) {
                final int index = position;
                position++;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                ((ImageView) data).setImageResource(index > $i ? R.drawable.ic_star_empty : R.drawable.ic_star_fill);
            }
        }

        /**
         * Appends a full-width booking time card showing the given text, without clearing the
         * container; calling it twice leaves two cards.
         */
        public final void addTimeRemaining(final ViewGroup viewLayout, final String timeRemaining, final Context context) {
            Intrinsics.checkNotNullParameter(viewLayout, "viewLayout");
            Intrinsics.checkNotNullParameter(timeRemaining, "timeRemaining");
            Intrinsics.checkNotNullParameter(context, "context");
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
            final UiKitListsBookingTime bookingViewCard = new UiKitListsBookingTime(context, null);
            bookingViewCard.setPadding(0, 0, 10, 10);
            bookingViewCard.setData(timeRemaining);
            bookingViewCard.setLayoutParams(params);
            viewLayout.addView(bookingViewCard);
        }

        /**
         * A countdown that shows, once a second, the time left until the expiry (epoch
         * milliseconds, read again on every tick from the wall clock) as formatDuration writes it.
         * The timer runs for 10 s with 1 s ticks and restarts itself in onFinish, so it keeps
         * ticking until it is cancelled.
         */
        public final CountDownTimer timeLeftCountdown(final Function0<Long> expiry, final Function1<? super String, Unit> show) {
            // The timer is returned unstarted. The caller must call start, and must call cancel to
            // stop it, since onFinish restarts it.
            return new CountDownTimer(10000, 1000) {
                @Override
                public void onFinish() {
                    start();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Remaining time is recomputed from the wall clock on each tick, not taken
                    // from millisUntilFinished, which only counts the 10 s cycle. Once the expiry
                    // has passed the difference is negative and shows as 00:00:00.
                    show.invoke(formatDuration(expiry.invoke() - System.currentTimeMillis()));
                }
            };
        }

        /**
         * Formats milliseconds into a readable time string (HH:mm:ss)
         */
        public final String formatDuration(final long millis) {
            String result;
            // Exactly zero gives an empty string, while negative input is clamped to zero below
            // and so shows 00:00:00.
            if (millis == 0L) {
                result = "";
            } else {
                final long validMillis = millis < 0L ? 0L : millis;
                final StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                // Hours are not reduced modulo 24. For example, 3,725,000 ms gives 1 h, 62 % 60 =
                // 2 min and 3,725 % 60 = 5 s, that is "01:02:05", while 90,000,000 ms gives
                // "25:00:00".
                final Object[] args = new Object[]{TimeUnit.MILLISECONDS.toHours(validMillis), TimeUnit.MILLISECONDS.toMinutes(validMillis) % 60, TimeUnit.MILLISECONDS.toSeconds(validMillis) % 60};
                final String format = String.format("%02d:%02d:%02d", Arrays.copyOf(args, 3));
                Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                result = format;
            }
            return result;
        }

        /**
         * Marks the first case-sensitive occurrence of focusString with every object in styles,
         * and puts a normal-style span on the text before and after it. For "Pay 5 EUR now" with
         * focus "5 EUR", the styles cover indexes 4 to 9. Without a match the text is returned
         * unstyled.
         */
        public final <T> SpannableString highlightText(final String completeString, final String focusString, final List<? extends T> styles) {
            Intrinsics.checkNotNullParameter(completeString, "completeString");
            Intrinsics.checkNotNullParameter(focusString, "focusString");
            Intrinsics.checkNotNullParameter(styles, "styles");
            final SpannableString spannableString = new SpannableString(completeString);
            try {
                if (completeString.contains(focusString)) {
                    spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, StringsKt.indexOf(spannableString, focusString, 0, false), 0);
                    for (T style : styles) {
                        spannableString.setSpan(style, StringsKt.indexOf(spannableString, focusString, 0, false), StringsKt.indexOf(spannableString, focusString, 0, false) + focusString.length(), 0);
                    }
                    spannableString.setSpan(new StyleSpan(Typeface.NORMAL), StringsKt.indexOf(spannableString, focusString, 0, false) + focusString.length(), spannableString.length(), 0);
                }
            } catch (Exception e) {
                // on failure the text is returned without the highlight
            }
            return spannableString;
        }

        /**
         * Default-argument entry point: when bit 2 of mask is set, the model argument is replaced
         * by null, so the dialog uses the generic title and subtitle.
         */
        public static /* synthetic */ void showBookingError$default(Companion companion, androidx.fragment.app.FragmentManager fragmentManager, BookingCreationResult bookingCreationResult, int mask, Object object) {
            if ((mask & 2) != 0) {
                bookingCreationResult = (BookingCreationResult) null;
            }
            companion.showBookingError(fragmentManager, bookingCreationResult);
        }

        /**
         * Shows a fixed cancellation error dialog with the generic booking error subtitle, a
         * dismiss button and the ops_icon image.
         */
        public final void showCancellationError(androidx.fragment.app.FragmentManager supportFragmentManager) {
            Intrinsics.checkNotNullParameter(supportFragmentManager, "supportFragmentManager");
            final PopupWithIconDialog popupDialog = PopupWithIconDialog.Builder.setMessageWithParams$default(new PopupWithIconDialog.Builder().setTitleId(R.string.view_booking_view_booking_cancellation_error_title), R.string.view_booking_view_booking_error_subtitle, null, 2, null).setPrimaryCtaTitleId(R.string.generic_dismiss).setIcon(R.drawable.ops_icon).build();
            popupDialog.show(supportFragmentManager, "dialog");
        }

        /**
         * Title and message are chosen independently. Each comes from the model when both the
         * model and that field are non-null, and otherwise from the generic booking error strings.
         * So a model with a title but no message shows its own title over the generic subtitle.
         */
        public final void showBookingError(androidx.fragment.app.FragmentManager supportFragmentManager, final BookingCreationResult model) {
            Intrinsics.checkNotNullParameter(supportFragmentManager, "supportFragmentManager");
            final PopupWithIconDialog.Builder builder = new PopupWithIconDialog.Builder();
            Integer errorTitle;
            final int titleId;
            if (model != null && (errorTitle = model.getErrorTitle()) != null) {
                titleId = errorTitle;
            } else {
                titleId = R.string.view_booking_view_booking_error_title;
            }
            final PopupWithIconDialog.Builder titledBuilder = builder.setTitleId(titleId);
            Integer errorMessage;
            final int messageId;
            if (model != null && (errorMessage = model.getErrorMessage()) != null) {
                messageId = errorMessage;
            } else {
                messageId = R.string.view_booking_view_booking_error_subtitle;
            }
            final PopupWithIconDialog popupDialog = PopupWithIconDialog.Builder.setMessageWithParams$default(titledBuilder, messageId, null, 2, null).setPrimaryCtaTitleId(R.string.generic_dismiss).setIcon(R.drawable.ops_icon).build();
            popupDialog.show(supportFragmentManager, "dialog");
        }
    }
}
