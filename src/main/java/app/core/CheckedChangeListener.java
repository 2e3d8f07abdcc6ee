package app.core;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Captures its arguments at construction and passes them, with the button and the new checked
 * state, to CheckedChangeHandlers.handler.handleCheckedChange. ref is shared, so changes made through
 * it are visible to its creator.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckBox checkBox;
    public final Function1 callback;
    public final Context context;
    public final int position;
    public final Ref.ObjectRef ref;
    public final Object tag;

    public CheckedChangeListener(CheckBox checkBox, Context context, int i, Ref.ObjectRef objectRef, Object obj, Function1 function1) {
        this.checkBox = checkBox;
        this.context = context;
        this.position = i;
        this.ref = objectRef;
        this.tag = obj;
        this.callback = function1;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        CheckedChangeHandlers.handler.handleCheckedChange(this.checkBox, this.context, this.position, this.ref, this.tag, this.callback, compoundButton, z);
    }
}
