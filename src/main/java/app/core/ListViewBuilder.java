/*
 * Builds list content in code: each Companion method creates views, mostly from a list of data,
 * and adds them to the container the caller passes in. Items are mapped to views by their runtime
 * type. Selection is reported through Kotlin function callbacks, wrapped in AssetSelectionListener
 * where a card expects a listener. Expandable log entries pair a header with a hidden body that a
 * tap on the header toggles. No state is kept between calls; each call works only on the container
 * it receives.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.booking.BikeCardView;
import app.booking.BikeUpdateListener;
import app.booking.ProductDetails;
import app.booking.StepItemView;

import app.coupon.PrefixCodePair;

import app.sidemenu.LogEntry;

import norsadex.AssetUiState;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.model.BikeFirestore;
import dk.privifen.mobile.model.CouponIssuerPrefix;
import dk.privifen.mobile.model.CouponIssuerPrefixCode;
import dk.privifen.mobile.ui.widget.UiKitListsCore;
import dk.privifen.mobile.ui.widget.VehicleCategory;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Static helpers that fill a container with views built from data. Methods that empty the
 * container first replace the old children; addStringViews and addDivider append to them.
 */
public final class ListViewBuilder {
    /**
     * Singleton through which the builder methods are called; it holds no state.
     */
    public static final Companion Companion = new Companion(null);

    /** The static call form Kotlin callers use. */
    public static void addExpandableItems(ViewGroup viewLayout, List<LogEntry> data, Context context) {
        Companion.addExpandableItems(viewLayout, data, context);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(final kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Replaces the container's children with one placeholder bike card showing its skeleton.
         * removeAllViewsInLayout does not request a new layout by itself, but the following
         * addView does. With a null context the container is only emptied.
         */
        public final void addSummaryView(final ViewGroup viewLayout, final Context context) {
            Intrinsics.checkNotNullParameter(viewLayout, "viewLayout");
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
            viewLayout.removeAllViewsInLayout();
            if (context != null) {
                final BikeCardView bikeCardView = new BikeCardView(context, null);
                bikeCardView.setLayoutParams(params);
                bikeCardView.getBinding().placeholderView.showSkeleton();
                viewLayout.addView(bikeCardView);
            }
        }

        /**
         * Replaces the children with one bike card per element, in list order, bound to the raw
         * bike and its description. Each card carries the element's visual id as its tag, so it
         * can later be found with findViewWithTag. A selection in a card is passed to callback. A
         * null context only empties the container.
         */
        public final void addBikeViews(ViewGroup viewLayout, final Context context, final List<AssetUiState> elements, final Function1<? super BikeFirestore, Unit> callback) {
            Intrinsics.checkNotNullParameter(viewLayout, "viewLayout");
            Intrinsics.checkNotNullParameter(elements, "elements");
            Intrinsics.checkNotNullParameter(callback, "callback");
            // One params object is shared by every card created below.
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
            viewLayout.removeAllViews();
            if (context != null) {
                for (AssetUiState _element : elements) {
                    BikeCardView bikeCardView = new BikeCardView(context, null);
                    bikeCardView.bind(_element.getRawBike(), _element.getDescription(), new Companion.AssetSelectionListener(callback));
                    bikeCardView.setPadding(0, 0, 0, 10);
                    bikeCardView.setLayoutParams(params);
                    bikeCardView.setTag(_element.getVisualId());
                    viewLayout.addView(bikeCardView);
                }
            }
        }

        /**
         * Appends a numbered step row for each element, but only when strings is an Object array;
         * any other type, such as a List, adds nothing. Strings and SpannableStrings are shown
         * directly, and Integers are resolved as string resources. The zero-based index is the
         * step number, so for an array holding a String then a resource id, the first becomes step
         * 0 and the resolved resource step 1. An element of another type still adds an empty step
         * view.
         */
        public final void addStringViews(final ViewGroup viewLayout, final Object strings, final Context context) {
            Intrinsics.checkNotNullParameter(viewLayout, "viewLayout");
            Intrinsics.checkNotNullParameter(strings, "strings");
            Intrinsics.checkNotNullParameter(context, "context");
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
            if (strings instanceof Object[]) {
                Collection destination = new ArrayList(((Object[]) strings).length);
                int position = 0;
                for (Object data : (Object[]) strings) {
                    int index = position;
                    position++;
                    final StepItemView stepItemView = new StepItemView(context, null);
                    final Object obj = data;
                    if (obj instanceof String) {
                        stepItemView.showStepText(index, (String) obj);
                    } else {
                        if (obj instanceof SpannableString) {
                            stepItemView.showStep(index, (SpannableString) obj);
                        } else {
                            if (obj instanceof Integer) {
                                String string = context.getString(((Number) obj).intValue());
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                stepItemView.showStepText(index, string);
                            }
                        }
                    }
                    stepItemView.setPadding(0, 0, 10, 10);
                    stepItemView.setLayoutParams(params);
                    viewLayout.addView(stepItemView);
                    destination.add(Unit.INSTANCE);
                }
            }
        }

        /**
         * Adapts the BikeUpdateListener interface the card expects to a Kotlin function,
         * forwarding each non-null asset to the callback.
         */
        public static final class AssetSelectionListener implements BikeUpdateListener {
            final Function1<BikeFirestore, Unit> callback;

            AssetSelectionListener(final Function1<? super BikeFirestore, Unit> callback) {
                this.callback = (Function1<BikeFirestore, Unit>) callback;
            }

            @Override
            public void onBikeUpdate(final BikeFirestore asset) {
                Intrinsics.checkNotNullParameter(asset, "asset");
                callback.invoke(asset);
            }
        }

        /**
         * Default-argument entry point: bit 8 of mask marks the callback as omitted, so it becomes
         * null and row taps do nothing.
         */
        public static /* synthetic */ void addItems$default(Companion companion, ViewGroup viewGroup, List list, Context context, Function1 function1, int mask, Object object) {
            if ((mask & 8) != 0) {
                function1 = (Function1) null;
            }
            companion.addItems(viewGroup, list, context, function1);
        }

        /**
         * Replaces the children with one list row per item, filled according to the item's runtime
         * type. ProductDetails is shown directly, and VehicleCategory shows its resolved title and
         * icon. PrefixCodePair shows the prefix title with the matching code's name. Items of any
         * other type, and pairs with a null prefix or code, still get a row, just without data.
         * Tapping a row passes its item to callback.
         */
        public final <T> void addItems(final ViewGroup viewLayout, final List<? extends T> data, final Context context, final Function1<? super T, Unit> callback) {
            Intrinsics.checkNotNullParameter(viewLayout, "viewLayout");
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(context, "context");
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
            viewLayout.removeAllViewsInLayout();
            Iterable<? extends T> iterable = data;
            Collection destination = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (T data2 : iterable) {
                final UiKitListsCore itemView = new UiKitListsCore(context, null);
                Object matchingCode = null;
                if (data2 instanceof ProductDetails) {
                    itemView.setData((ProductDetails) data2);
                } else {
                    if (data2 instanceof VehicleCategory) {
                        String string = context.getString(((VehicleCategory) data2).getTitleRes());
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        UiKitListsCore.setData$default(itemView, null, string, null, null, ((VehicleCategory) data2).getIconRes(), 13, null);
                    } else {
                        if (data2 instanceof PrefixCodePair) {
                            final CouponIssuerPrefix prefix = ((PrefixCodePair) data2).getPrefix();
                            if (prefix != null) {
                                final CouponIssuerPrefixCode prefixCode = ((PrefixCodePair) data2).getPrefixCode();
                                if (prefixCode != null) {
                                    // Finds the first code in the prefix whose getCode equals the
                                    // pair's code; areEqual also treats two nulls as equal. With
                                    // no match the row text falls back to an empty string.
                                    final Iterable $this$firstOrNull$iv = prefix.getCouponIssuerPrefixCode();
                                    Iterator iterator = $this$firstOrNull$iv.iterator();
                                    while (true) {
                                        if (iterator.hasNext()) {
                                            final Object element$iv = iterator.next();
                                            if (Intrinsics.areEqual(((CouponIssuerPrefixCode) element$iv).getCode(), prefixCode.getCode())) {
                                                matchingCode = element$iv;
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                    final CouponIssuerPrefixCode specificCode = (CouponIssuerPrefixCode) matchingCode;
                                    String content = specificCode != null ? specificCode.getName() : null;
                                    if (content == null) {
                                        content = "";
                                    }
                                    itemView.setData(new ProductDetails(prefix.getTitle(), content, null, null, null, true, null, 92, null));
                                }
                            }
                        }
                    }
                }
                itemView.setPadding(0, 0, 10, 10);
                itemView.setLayoutParams(params);
                viewLayout.addView(itemView);
                // The listener is set even when callback is null; the handler then ignores the
                // tap.
                itemView.setOnClickListener(v -> ListViewBuilder.Companion.addItems$lambda$21$lambda$20(callback, data2, v));
                destination.add(Unit.INSTANCE);
            }
        }

        private static final void addItems$lambda$21$lambda$20(final Function1 $callback, final Object $data, final View it) {
            if ($callback != null) {
                $callback.invoke($data);
            }
        }

        public final void addDivider(final ViewGroup viewLayout, final Context context) {
            Intrinsics.checkNotNullParameter(viewLayout, "viewLayout");
            Intrinsics.checkNotNullParameter(context, "context");
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, 2);
            final View view = new View(context, null);
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.inactive_textColor));
            view.setPadding(0, 0, 10, 10);
            view.setLayoutParams(params);
            viewLayout.addView(view);
        }

        /**
         * Replaces the children with a header and a collapsed body for each log entry, added in
         * order so each body sits right below its header. INFO headers are outlined and coloured
         * in the primary colour, and ERROR headers in red_100. Any other type throws
         * NoWhenBranchMatchedException partway, leaving the entries before it already added. Both
         * texts are selectable so they can be copied.
         */
        public final void addExpandableItems(final ViewGroup viewLayout, final List<LogEntry> data, final Context context) {
            Intrinsics.checkNotNullParameter(viewLayout, "viewLayout");
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(context, "context");
            viewLayout.removeAllViewsInLayout();
            for (LogEntry logEntry : data) {
                final TextView header = new TextView(context);
                header.setText(logEntry.getHeader());
                int borderColorRes;
                switch (logEntry.getType()) {
                    case INFO:
                        borderColorRes = R.color.primary;
                        break;
                    case ERROR:
                        borderColorRes = R.color.red_100;
                        break;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                final GradientDrawable border = new GradientDrawable();
                // Shape 0 is a rectangle; the 2-pixel stroke uses the same colour as the header
                // text.
                border.setShape(0);
                border.setStroke(2, ContextCompat.getColorStateList(context, borderColorRes));
                border.setColor(ContextCompat.getColorStateList(context, R.color.white_bg));
                header.setBackground(border);
                header.setTextColor(ContextCompat.getColorStateList(context, borderColorRes));
                header.setTextSize(10.0f);
                header.setTextIsSelectable(true);
                header.setPadding(16, 16, 16, 16);
                viewLayout.addView(header);
                final LinearLayout expandableContent = new LinearLayout(context);
                // Vertical orientation, starting GONE (8), so only the headers show until one is
                // tapped.
                expandableContent.setOrientation(1);
                expandableContent.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                expandableContent.setVisibility(8);
                header.setBackground(border);
                final TextView content = new TextView(context);
                content.setText(logEntry.getLog());
                content.setTextIsSelectable(true);
                content.setTextSize(10.0f);
                content.setPadding(16, 0, 16, 16);
                expandableContent.addView(content);
                viewLayout.addView(expandableContent);
                content.setBackground(border);
                header.setOnClickListener(v -> ListViewBuilder.Companion.addExpandableItems$lambda$3$lambda$2(expandableContent, v));
            }
        }

        /**
         * Toggles the body between GONE (8) and VISIBLE (0); any other state, such as INVISIBLE,
         * goes to GONE first.
         */
        private static final void addExpandableItems$lambda$3$lambda$2(final LinearLayout $expandableContent, final View it) {
            Intrinsics.checkNotNullParameter($expandableContent, "$expandableLayout");
            if ($expandableContent.getVisibility() == 8) {
                $expandableContent.setVisibility(0);
            } else {
                $expandableContent.setVisibility(8);
            }
        }
    }
}
