package core;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import dk.privifen.mobile.model.CouponIssuerPrefixCode;
import dk.privifen.mobile.model.geofence.data.Geofence;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fills a container with a single-choice list: one radio button per element, in list order.
 */
public final class RadioGroupHelper {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Replaces the container's children with one radio group. The element equal to selected
         * starts checked; checking a row hands its element to callback. iconRes, when not 0, is
         * drawn at the start of every row.
         */
        public final <T> void selectCallback(ViewGroup viewLayout, List<? extends T> elements, Context context, T selected, int iconRes, Function1<? super T, Unit> callback) {
            Intrinsics.checkNotNullParameter(viewLayout, "viewLayout");
            Intrinsics.checkNotNullParameter(elements, "elements");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(callback, "callback");
            viewLayout.removeAllViews();
            RadioGroup group = new RadioGroup(context);
            group.setOrientation(RadioGroup.VERTICAL);
            for (T element : elements) {
                RadioButton button = new RadioButton(context);
                button.setId(android.view.View.generateViewId());
                button.setText(labelOf(element));
                if (iconRes != 0) {
                    button.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
                }
                group.addView(button, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                if (selected != null && Intrinsics.areEqual(selected, element)) {
                    group.check(button.getId());
                }
                button.setOnCheckedChangeListener((view, isChecked) -> {
                    if (isChecked) {
                        callback.invoke(element);
                    }
                });
            }
            viewLayout.addView(group, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        /** Mask bit 16 defaults iconRes to 0 (no icon). */
        public static /* synthetic */ void selectCallback$default(Companion companion, ViewGroup viewLayout, List elements, Context context, Object selected, int iconRes, Function1 callback, int mask, Object marker) {
            if ((mask & 16) != 0) {
                iconRes = 0;
            }
            companion.selectCallback(viewLayout, elements, context, selected, iconRes, callback);
        }

        /** A service area or a coupon answer shows its name; any other element its string form. */
        private static String labelOf(Object element) {
            if (element instanceof Geofence) {
                return ((Geofence) element).getName();
            }
            // Area: coupons: an answer to a coupon issuer's question shows its name
            if (element instanceof CouponIssuerPrefixCode) {
                return ((CouponIssuerPrefixCode) element).getName();
            }
            return String.valueOf(element);
        }
    }
}
