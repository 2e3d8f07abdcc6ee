package app.ui.sheet;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the app's bottom sheets. setupSheet, called from onCreateView, sets how the sheet opens
 * once its dialog is shown.
 */
public abstract class BottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * With expanded the sheet opens fully, skipping the collapsed state; a peekHeight (pixels)
     * sets the height of the collapsed sheet.
     */
    public final void setupSheet(boolean expanded, Integer peekHeight) {
        Dialog dialog = getDialog();
        if (!(dialog instanceof BottomSheetDialog)) {
            return;
        }
        dialog.setOnShowListener(shown -> {
            View sheet = ((BottomSheetDialog) shown).findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (sheet == null) {
                return;
            }
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
            if (peekHeight != null) {
                behavior.setPeekHeight(peekHeight);
            }
            if (expanded) {
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    /** Default-argument form: bit 2 of the mask leaves peekHeight unset. */
    public static void setupSheet$default(BottomSheetFragment fragment, boolean expanded, Integer peekHeight, int mask, Object marker) {
        fragment.setupSheet(expanded, (mask & 2) != 0 ? null : peekHeight);
    }
}
