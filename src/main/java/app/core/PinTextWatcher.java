/*
 * Forwards each text change of the PIN field to the controller and reports to the callback whether
 * the code is complete.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class PinTextWatcher implements TextWatcher {
    final Function1 callback;
    final PinInputController controller;
    final int digitCount;
    final Ref.ObjectRef ref;

    public PinTextWatcher(Ref.ObjectRef ref, PinInputController pinInputController, int i, Function1 function1) {
        this.ref = ref;
        this.controller = pinInputController;
        this.digitCount = i;
        this.callback = function1;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.ref.element = String.valueOf(s);
        // The callback gets true only when the number of digits filled equals digitCount: with
        // digitCount 4, "123" gives false and "1234" gives true. ref is updated first so whoever
        // holds it sees the latest text.
        this.callback.invoke(Boolean.valueOf(PinInputController.setCode(this.controller, (String) this.ref.element) == this.digitCount));
    }
}
