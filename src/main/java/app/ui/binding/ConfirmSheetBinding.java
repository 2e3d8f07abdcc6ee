/*
 * Connects an inflated layout to its parent binding class without binding any data. The public
 * constructor has mapBindings walk the view tree and fill a five-slot array, using VIEWS_WITH_IDS
 * to choose each view's slot. The private constructor then casts those slots into the parent's
 * fields, attaches the binding to the root and calls invalidateAll. mDirtyFlags is read and
 * written only under the lock on this, and it is all that hasPendingBindings reports.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeButton;
import dk.privifen.mobile.ui.widget.GobikeProgressBar;
import dk.privifen.mobile.ui.widget.GobikeTextView;

public class ConfirmSheetBinding extends ProgressButtonContentBinding {

@Nullable
private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

@Nullable
private static final SparseIntArray VIEWS_WITH_IDS;

static {
// Maps each view id to its slot in the array that mapBindings fills; slot 0 is left for the root,
// which the constructor casts to RelativeLayout.
VIEWS_WITH_IDS = new SparseIntArray();
VIEWS_WITH_IDS.put(R.id.anchor1, 1);
VIEWS_WITH_IDS.put(R.id.anchor2, 2);
VIEWS_WITH_IDS.put(R.id.confirm, 3);
VIEWS_WITH_IDS.put(R.id.progress, 4);
}

    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * sets it to 0.
     */
    private long mDirtyFlags = -1L;

    @NonNull
                    private final android.widget.RelativeLayout root;

    public ConfirmSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 is the four ids in VIEWS_WITH_IDS plus the root in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

                @Override
                public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
                    boolean variableSet = true;
                    return variableSet;
                }

                @Override
                protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                                        return false;
                }

                // Nothing is bound here; only the dirty flags are cleared.
                @Override
                protected void executeBindings() {
                        synchronized (this) {
                    mDirtyFlags = 0;
                                                }
                }

                @Override
                public void invalidateAll() {
                        synchronized (this) {
                    mDirtyFlags = 0x1L;
                                                }
                        requestRebind();
                    }

                @Override
                public boolean hasPendingBindings() {
                        synchronized (this) {
                            if (mDirtyFlags != 0) {
                                                return true;
                                                }
                                                }
                        return false;
                    }

    @SuppressWarnings("unchecked")
                private ConfirmSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] views) {
                // The 0 is the parent's count of observed local fields, so no field change reaches
                // onFieldChange. The four views follow in the parent's parameter order, here slots
                // 1 to 4.
                super(bindingComponent, root, 0
                        , (GobikeTextView) views[1]
                        , (GobikeTextView) views[2]
                        , (GobikeButton) views[3]
                        , (GobikeProgressBar) views[4]
                );
                    this.root = (android.widget.RelativeLayout) views[0];
                this.root.setTag(null);
                setRootTag(root);
                    invalidateAll();
                    }

                }
