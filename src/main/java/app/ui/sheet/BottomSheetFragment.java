package app.ui.sheet;

import base.BaseBottomSheetFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Base of the option sheets of the profile completion and service-area choice.
 */
public abstract class BottomSheetFragment extends BaseBottomSheetFragment {

    /** Call from onCreateView; see expandSheet. */
    public final void setupSheet(boolean expanded, Function0<Unit> onShown) {
        expandSheet(expanded, onShown);
    }

    /** Mask bit 2 defaults onShown to none. */
    public static /* synthetic */ void setupSheet$default(BottomSheetFragment sheet, boolean expanded, Function0 onShown, int mask, Object marker) {
        if ((mask & 2) != 0) {
            onShown = null;
        }
        sheet.setupSheet(expanded, onShown);
    }
}
