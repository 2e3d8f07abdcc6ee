package base;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the modal bottom sheets. Sheets shown over a screen as dialogs (current booking, payment confirmation, manual code entry).
 * Subclasses inflate their own layout in onCreateView; showing and dismissing are the
 * dialog fragment's own.
 */
public abstract class BaseDialogFragment extends BottomSheetDialogFragment {
}
