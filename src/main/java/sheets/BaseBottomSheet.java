package sheets;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The bottom sheets' common base: a Material bottom sheet dialog that each sheet fills with its
 * own layout in onCreateView.
 */
public abstract class BaseBottomSheet extends BottomSheetDialogFragment {
}
