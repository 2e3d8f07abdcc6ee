/*
 * Asks the user to type a code by hand and passes the text to a caller-supplied callback when they
 * confirm. The layout is inflated in onCreateView, where the confirm listener is attached;
 * onViewCreated then hides the close label and wires the text watcher and the close button.
 * Confirming does not close the dialog, so the caller decides whether to dismiss it or to call
 * setError. Every dismiss, including one caused by the close button, posts to dismissEvent.
 */
package app.booking;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import base.BaseDialogFragment;

import com.vaimoo.barisharing.R;

import app.ui.binding.CloseButtonBinding;
import app.ui.binding.EditDialogBinding;

import dk.privifen.mobile.ui.SimpleTextWatcher;
import dk.privifen.mobile.ui.ViewSpanUtils;
import dk.privifen.mobile.ui.widget.UIKitCloseButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;
import logging.LoggerFactory;

/**
 * Dialog per l'inserimento manuale di un codice
 */
public final class InsertManualDialog extends BaseDialogFragment {

    /**
     * Null until onCreateView runs, so each method checks it before use.
     */
    private EditDialogBinding binding;
    /**
     * Receives the typed text on confirm; it starts as the no-op DefaultCallback.
     */
    private Function1<? super String, Unit> callback;
    /**
     * Receives Unit on each dismiss, so observers know the dialog has closed.
     */
    private MutableLiveData<Unit> dismissEvent;
    private final Logger logger = LoggerFactory.INSTANCE.getLogger(BookingInfoFragment.class);
    private final int layoutId = R.layout.insert_manual;

    public InsertManualDialog() {
        this.callback = DefaultCallback.INSTANCE;
        this.dismissEvent = new MutableLiveData<>();
    }

    public final EditDialogBinding getBinding() {
        return this.binding;
    }

    public final MutableLiveData<Unit> getDismissEvent() {
        return this.dismissEvent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.DialogStyle);
    }

    public final void setCallback(Function1<? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    /**
     * Bit 1 of mask forces error to true. marker is ignored.
     */
    public static void setErrorDefaults(InsertManualDialog insertManualDialog, boolean error, int mask, Object marker) {
        if ((mask & 1) != 0) {
            error = true;
        }
        insertManualDialog.setError(error);
    }

    /**
     * Sets the input background's drawable level to 1 on error and 0 otherwise, and ties
     * titleText's visibility to the same flag. It does nothing before the binding exists.
     */
    public final void setError(boolean error) {
        Drawable background;
        TextView textView;
        EditDialogBinding binding = this.binding;
        if (binding == null || (textView = binding.inputField) == null) {
            background = null;
        } else {
            background = textView.getBackground();
        }
        if (background != null) {
            background.setLevel(error ? 1 : 0);
        }
        EditDialogBinding binding2 = this.binding;
        if (binding2 != null) {
            TextView titleText = binding2.titleText;
            if (titleText != null) {
                ViewSpanUtils.setViewVisibilityDefaults$default(titleText, error, 0, 2, null);
            }
        }
    }

    private final void inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // DataBindingUtil.inflate hands back the binding for the layout, and the cast requires
        // that binding to be an EditDialogBinding.
        this.binding = (EditDialogBinding) DataBindingUtil.inflate(inflater, this.layoutId, container, false);
        EditDialogBinding editDialogBinding = this.binding;
        if (editDialogBinding != null) {
            editDialogBinding.setLifecycleOwner(this);
        }
    }

    /**
     * Passes the current input text to the callback as a String and leaves the dialog open.
     */
    private static final void onConfirmClick(InsertManualDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function1<? super String, Unit> function1 = this$0.callback;
        EditDialogBinding editDialogBinding = this$0.binding;
        Editable text = null;
        if (editDialogBinding != null) {
            EditText inputField = editDialogBinding.inputField;
            if (inputField != null) {
                text = inputField.getText();
            }
        }
        // The text is passed as typed, without trimming or any format check.
        function1.invoke(String.valueOf(text));
    }

    private static final void onCancelClick(InsertManualDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        inflateBinding(inflater, container);
        EditDialogBinding editDialogBinding = this.binding;
        if (editDialogBinding != null) {
            // Only the confirm listener is attached here; the close button and the text watcher
            // are wired in onViewCreated.
            View view = editDialogBinding.confirmButton;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        InsertManualDialog.onConfirmClick(InsertManualDialog.this, it);
                    }
                });
            }
        }
        ViewDataBinding viewDataBinding = this.binding;
        if (viewDataBinding != null) {
            return viewDataBinding.getRoot();
        }
        // With no binding, no view is returned and the dialog has no content.
        return null;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // postValue delivers the event on the main thread later, so observers run after dismiss
        // has returned.
        this.dismissEvent.postValue(Unit.INSTANCE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        UIKitCloseButton uIKitCloseButton;
        CloseButtonBinding binding;
        TextView textView;
        View closeTextView;
        View view2;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        EditDialogBinding editDialogBinding = this.binding;
        if (editDialogBinding != null && (uIKitCloseButton = editDialogBinding.closeButton) != null && (binding = uIKitCloseButton.getBinding()) != null && (closeTextView = binding.closeText) != null) {
            // Visibility 8 is View.GONE, so the close button shows only its icon and the hidden
            // label takes up no space.
            closeTextView.setVisibility(8);
        }
        EditDialogBinding editDialogBinding2 = this.binding;
        if (editDialogBinding2 != null && (textView = editDialogBinding2.inputField) != null) {
            textView.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    View view3;
                    EditDialogBinding binding2 = InsertManualDialog.this.getBinding();
                    if (binding2 != null) {
                        view3 = binding2.confirmButton;
                    } else {
                        view3 = null;
                    }
                    if (view3 != null) {
                        // Confirm is enabled only while the field holds at least one character;
                        // for example, deleting the last character disables it.
                        view3.setEnabled(!(editable == null || editable.length() == 0));
                    }
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Any text change clears the error state.
                    InsertManualDialog.this.setError(false);
                }
            });
        }
        EditDialogBinding editDialogBinding3 = this.binding;
        if (editDialogBinding3 != null && (view2 = editDialogBinding3.closeButton) != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Closing goes through dismiss, so dismissEvent fires just as it does for any
                    // other dismiss.
                    InsertManualDialog.onCancelClick(InsertManualDialog.this, it);
                }
            });
        }
    }
}
