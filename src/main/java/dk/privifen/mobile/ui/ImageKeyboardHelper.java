package dk.privifen.mobile.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft-keyboard helpers for input views.
 */
public final class ImageKeyboardHelper {
    public static final ImageKeyboardHelper INSTANCE = new ImageKeyboardHelper();

    private ImageKeyboardHelper() {
    }

    /** Hides the soft keyboard shown for the view's window. */
    public final void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Focuses the view and opens the soft keyboard for it. */
    public final void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Opens the soft keyboard for the view once the view has been laid out (it may just have been shown). */
    public final void showKeyboardDelayed(View view) {
        view.post(() -> showKeyboard(view));
    }
}
