package app.core;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import dk.privifen.mobile.model.geofence.data.Geofence;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Single-choice lists of check boxes: setup fills a scroll view with one box per item, and
 * checking a box unchecks the one checked before and hands its item to the callback.
 */
public final class CheckedChangeHandlers {
    public static final CheckedChangeHandler handler = new CheckedChangeHandler();

    private CheckedChangeHandlers() {
    }

    public static final class CheckedChangeHandler {
        CheckedChangeHandler() {
        }

        /**
         * Replaces the scroll view's content with one check box per item, labelled with its name;
         * the box of selected starts checked. padding (pixels) goes around each box.
         */
        public final void setup(ScrollView scrollView, List<? extends Geofence> items, Context context, Geofence selected, int padding,
                Function1<? super Geofence, ?> onSelected) {
            Intrinsics.checkNotNullParameter(scrollView, "scrollView");
            Intrinsics.checkNotNullParameter(items, "items");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(onSelected, "onSelected");
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            Ref.ObjectRef<CheckBox> checked = new Ref.ObjectRef<>();
            int position = 0;
            for (Geofence item : items) {
                CheckBox checkBox = new CheckBox(context);
                checkBox.setText(item.getName());
                checkBox.setPadding(padding, padding, padding, padding);
                if (item.equals(selected)) {
                    checkBox.setChecked(true);
                    checked.element = checkBox;
                }
                checkBox.setOnCheckedChangeListener(new CheckedChangeListener(checkBox, context, position, checked, item, onSelected));
                list.addView(checkBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                position++;
            }
            scrollView.removeAllViews();
            scrollView.addView(list);
        }

        /** Default-argument form: bit 16 of the mask sets padding to 0. */
        public static void setup$default(CheckedChangeHandler handler, ScrollView scrollView, List<? extends Geofence> items, Context context,
                Geofence selected, int padding, Function1<? super Geofence, ?> onSelected, int mask, Object marker) {
            handler.setup(scrollView, items, context, selected, (mask & 16) != 0 ? 0 : padding, onSelected);
        }

        /**
         * A box that becomes checked unchecks the box checked before it and reports its item; a
         * box unchecked by hand is left unchecked.
         */
        @SuppressWarnings("unchecked")
        public final void handleCheckedChange(CheckBox checkBox, Context context, int position, Ref.ObjectRef ref, Object tag, Function1 callback,
                CompoundButton button, boolean isChecked) {
            if (!isChecked) {
                if (ref.element == checkBox) {
                    ref.element = null;
                }
                return;
            }
            CheckBox previous = (CheckBox) ref.element;
            ref.element = checkBox;
            if (previous != null && previous != checkBox) {
                previous.setChecked(false);
            }
            callback.invoke(tag);
        }
    }
}
