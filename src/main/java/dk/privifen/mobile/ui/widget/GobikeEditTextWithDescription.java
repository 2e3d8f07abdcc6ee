/*
 * Builds, in code, a vertical stack of a title, an editable field and a description line that
 * starts hidden. Errors reach that line through the Tagged setTag(String) overload, which also
 * shows or hides it.
 */
package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import app.booking.Tagged;

/**
 * An input with a title above it and a description line below it. The description shows the
 * error given through setTag.
 */
public final class GobikeEditTextWithDescription extends LinearLayout implements Tagged {
    private final GobikeTextView title;
    private final AppCompatEditText input;
    private final GobikeTextView description;

    public GobikeEditTextWithDescription(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(VERTICAL);
        this.title = new GobikeTextView(context, null);
        this.input = new AppCompatEditText(context);
        this.description = new GobikeTextView(context, null);
        // Starts hidden so an empty line takes no space until setTag gives a non-empty error.
        this.description.setVisibility(GONE);
        addView(this.title);
        addView(this.input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(this.description);
    }

    public final EditText getInput() {
        return this.input;
    }

    public final void setTitle(String text) {
        this.title.setText(text);
    }

    public final void setText(String text) {
        this.input.setText(text);
    }

    /**
     * Adds rather than replaces, so each call stacks one more watcher on the input.
     */
    public final void setTextWatcher(TextWatcher watcher) {
        this.input.addTextChangedListener(watcher);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A ViewGroup's setEnabled does not pass down to its children, so the input is enabled or
        // disabled here explicitly. The title and description keep their own state.
        this.input.setEnabled(enabled);
    }

    /**
     * Shows the error below the input; an empty error hides the line.
     */
    @Override
    public void setTag(String error) {
        this.description.setText(error);
        // A null error hides the line as well. For example, setTag("Required") shows it and
        // setTag(null) hides it again.
        this.description.setVisibility(error == null || error.isEmpty() ? GONE : VISIBLE);
    }
}
