package popup;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.vaimoo.barisharing.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fills a container with one check box per label. Every change hands the labels checked so far,
 * in list order, to the callback.
 */
public final class CheckboxPopup {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** iconRes, when not 0, is drawn at the start of every row. */
        public final void show(LinearLayout container, List<String> labels, Context context, int iconRes, Function1<? super List<String>, Unit> callback) {
            Intrinsics.checkNotNullParameter(container, "container");
            Intrinsics.checkNotNullParameter(labels, "labels");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(callback, "callback");
            container.removeAllViews();
            List<CheckBox> boxes = new ArrayList<>();
            for (String label : labels) {
                CheckBox box = new CheckBox(context);
                box.setText(label);
                // A plain box that is filled when ticked (the default's tick is drawn by an animation).
                box.setButtonDrawable(R.drawable.checkbox_button);
                if (iconRes != 0) {
                    box.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
                }
                box.setOnCheckedChangeListener((view, isChecked) -> {
                    List<String> checked = new ArrayList<>();
                    for (int i = 0; i < boxes.size(); i++) {
                        if (boxes.get(i).isChecked()) {
                            checked.add(labels.get(i));
                        }
                    }
                    callback.invoke(checked);
                });
                boxes.add(box);
                container.addView(box, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        /** Mask bit 8 defaults iconRes to 0 (no icon). */
        public static /* synthetic */ void show$default(Companion companion, LinearLayout container, List labels, Context context, int iconRes, Function1 callback, int mask, Object marker) {
            if ((mask & 8) != 0) {
                iconRes = 0;
            }
            companion.show(container, labels, context, iconRes, callback);
        }
    }
}
