package app.ui.sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Base of the option sheets of the profile completion and service-area choice.
 * Subclasses inflate their own layout in onCreateView; showing and dismissing are the
 * dialog fragment's own.
 */
public abstract class BottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Call from onCreateView: once the sheet is shown it opens fully expanded when expanded is
     * true, then onShown (if any) runs.
     */
    public final void setupSheet(boolean expanded, Function0<Unit> onShown) {
        if (getDialog() == null) {
            return;
        }
        getDialog().setOnShowListener(dialog -> {
            if (expanded) {
                View sheet = getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
                if (sheet != null) {
                    BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
            if (onShown != null) {
                onShown.invoke();
            }
        });
    }

    /** Mask bit 2 defaults onShown to none. */
    public static /* synthetic */ void setupSheet$default(BottomSheetFragment sheet, boolean expanded, Function0 onShown, int mask, Object marker) {
        if ((mask & 2) != 0) {
            onShown = null;
        }
        sheet.setupSheet(expanded, onShown);
    }
}
