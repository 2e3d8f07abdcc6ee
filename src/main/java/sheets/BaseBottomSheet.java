package sheets;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the modal bottom sheets. Option sheets (payment method, radio list).
 * Subclasses inflate their own layout in onCreateView; showing and dismissing are the
 * dialog fragment's own.
 */
public abstract class BaseBottomSheet extends BottomSheetDialogFragment {
}
