package base;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Base of the modal bottom sheets. Sheets of the map and booking screens (vehicle choice, booking
 * info, price list, duration filter). Subclasses inflate their own layout in onCreateView;
 * showing and dismissing are the dialog fragment's own.
 */
public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Call from onCreateView: once the sheet is shown it opens fully expanded when expanded is
     * true, then onShown (if any) runs.
     */
    public final void expandSheet(boolean expanded, Function0<Unit> onShown) {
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
    public static /* synthetic */ void expandSheetDefaults(BaseBottomSheetFragment sheet, boolean expanded, Function0 onShown, int mask, Object marker) {
        if ((mask & 2) != 0) {
            onShown = null;
        }
        sheet.expandSheet(expanded, onShown);
    }
}
