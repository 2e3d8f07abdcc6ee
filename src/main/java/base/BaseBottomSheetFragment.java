package base;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the modal bottom sheets. Sheets of the map and booking screens (vehicle choice, booking info, price list, duration filter).
 * Subclasses inflate their own layout in onCreateView; showing and dismissing are the
 * dialog fragment's own.
 */
public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {
}
