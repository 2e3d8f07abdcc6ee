/*
 * Renders a PIN typed into one EditText as a row of digit views. setup builds digitCount views,
 * caps the EditText at digitCount characters and attaches a PinTextWatcher. Each text change then
 * goes through setCode to fillDigits, which clears every view, writes one character per view and
 * marks the next empty one. setup must run before any text arrives, since the view list starts
 * empty.
 */
package app.core;

import android.content.Context;
import android.text.InputFilter;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.booking.LevelIndicatorView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class PinInputController {
    private final List<LevelIndicatorView> digitViews = new ArrayList();

    // Lets the text watcher fill the digit views
    public static final int setCode(PinInputController controller, String code) {
        return controller.fillDigits(code);
    }

    /**
     * Example with four views and code "12": views 0 and 1 show 1 and 2, view 2 is set to mid
     * level, and 2 is returned. The LengthFilter from setup keeps the code no longer than the view
     * count, which this indexing needs.
     */
    private final int fillDigits(String code) {
        char[] charArray = code.toCharArray();
        Intrinsics.checkNotNullExpressionValue(charArray, "toCharArray(...)");
        clearDigits();
        int i = 0;
        for (char c : charArray) {
            this.digitViews.get(i).setText(String.valueOf(c));
            i++;
        }
        // A full code has no next view to mark.
        if (charArray.length < this.digitViews.size()) {
            this.digitViews.get(charArray.length).setMidLevel();
        }
        return charArray.length;
    }

    private final void clearDigits() {
        for (LevelIndicatorView levelIndicatorView : this.digitViews) {
            levelIndicatorView.resetLevel();
            levelIndicatorView.setText("");
        }
    }

    public final void setup(ViewGroup viewLayout, EditText editText, Context context, int digitCount, Function1<? super Boolean, Unit> function1) {
        Intrinsics.checkNotNullParameter(viewLayout, "viewLayout");
        Intrinsics.checkNotNullParameter(editText, "editText");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(function1, "callback");
        // MATCH_PARENT width and WRAP_CONTENT height with weight 1; this one params object is
        // shared by every digit view.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.weight = 1.0f;
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        objectRef.element = "";
        viewLayout.setFocusable(true);
        viewLayout.setFocusableInTouchMode(true);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(digitCount)});
        editText.addTextChangedListener(new PinTextWatcher(objectRef, this, digitCount, function1));
        for (int i = 0; i < digitCount; i++) {
            LevelIndicatorView levelIndicatorView = new LevelIndicatorView(context, null);
            levelIndicatorView.setLayoutParams(layoutParams);
            this.digitViews.add(levelIndicatorView);
            viewLayout.addView(levelIndicatorView);
        }
        // Marks the first view as the next to fill; digitCount must be at least 1 or this throws.
        this.digitViews.get(0).setMidLevel();
    }

    public final void deactivateDigits() {
        for (LevelIndicatorView levelIndicatorView : this.digitViews) {
            levelIndicatorView.setHighLevel();
        }
    }
}
