package app.core;

import android.content.Context;
import android.view.ViewGroup;

import core.RadioGroupHelper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Single-choice lists for sheets; the rows are built by RadioGroupHelper.
 */
public final class CheckedChangeHandlers {
    public static final CheckedChangeHandler handler = new CheckedChangeHandler();

    private CheckedChangeHandlers() {
    }

    public static final class CheckedChangeHandler {
        public final <T> void setup(ViewGroup viewLayout, List<? extends T> elements, Context context, T selected, int iconRes, Function1<? super T, Unit> callback) {
            RadioGroupHelper.Companion.selectCallback(viewLayout, elements, context, selected, iconRes, callback);
        }

        /** Mask bit 16 defaults iconRes to 0 (no icon). */
        public static /* synthetic */ void setup$default(CheckedChangeHandler handler, ViewGroup viewLayout, List elements, Context context, Object selected, int iconRes, Function1 callback, int mask, Object marker) {
            if ((mask & 16) != 0) {
                iconRes = 0;
            }
            handler.setup(viewLayout, elements, context, selected, iconRes, callback);
        }
    }
}
