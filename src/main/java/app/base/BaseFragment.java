package app.base;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the modal bottom sheets. Sheets that ask for consent (updated terms).
 * Subclasses inflate their own layout in onCreateView; showing and dismissing are the
 * dialog fragment's own.
 */
public abstract class BaseFragment extends BottomSheetDialogFragment {
}
