/*
 * Binds the delete-account error screen's views to a DeleteAccountViewModel and to an included
 * info card layout. The constructor maps the inflated view tree into an array and hands the views
 * to the superclass. It then clears the binding tags and creates two PositionClickListener
 * instances, which route clicks back to onItemClick with positions 1 and 2. State changes are
 * tracked as bits in mDirtyFlags under the object's lock: invalidateAll, setViewModel and card
 * changes set bits and request a rebind, and executeBindings consumes them. Only the
 * static-bindings bit applies text, icon and click listeners, and every pass then runs the card's
 * own pending bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import listeners.PositionClickListener;

import com.vaimoo.barisharing.R;

public class DeleteAccountErrorBindingImpl extends ProductDetailsBinding2 implements PositionClickListener.ItemClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // Describes one include: the view in slot 1 contains a ui_kit_info_card layout, and that
        // layout's binding goes into slot 4. The constructor passes slot 4 on as the
        // CardInfoBinding.
        sIncludes.setIncludes(1, 
            new String[] {"ui_kit_info_card"},
            new int[] {4},
            new int[] {R.layout.ui_kit_info_card});
        // Maps layout ids to slots for views that have an id but no binding expression. Slots 0 to
        // 4 are not listed: slot 4 is filled by the include and the others are found by their
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vaimoo_toolbar, 5);
        sViewsWithIds.put(R.id.icon, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.contact_us, 8);
        sViewsWithIds.put(R.id.title_list, 9);
        sViewsWithIds.put(R.id.error_message, 10);
        sViewsWithIds.put(R.id.table_container, 11);
        sViewsWithIds.put(R.id.list_1, 12);
        sViewsWithIds.put(R.id.list_2, 13);
        sViewsWithIds.put(R.id.row_3, 14);
        sViewsWithIds.put(R.id.list_3, 15);
        sViewsWithIds.put(R.id.buttons, 16);
        sViewsWithIds.put(R.id.cancel, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Starts with every bit set, and the constructor's invalidateAll call then replaces it with
     * only the static-bindings bit. Every other access happens inside a synchronized(this) block.
     */
    private long mDirtyFlags = -1L;
    /**
     * Receives clicks from the two PositionClickListener instances made in the constructor.
     * Position 1 comes from the listener on confirm and calls deleteAccount; position 2 comes from
     * the one on revokeDelete and calls revokeDeletion. The view model is read at click time, so a
     * click while it is null, or with any other position, does nothing.
     */
    @Override
    public final void onItemClick(int position, android.view.View view) {
        boolean viewModelNonNull1 = false;

        switch (position) {
            case 1: {
                if (true) {
                    viewModelNonNull1 = viewModel != null;
                }
                if (viewModelNonNull1) {
                    viewModel.deleteAccount();
                }
                break;
            }
            case 2: {
                if (true) {
                    viewModelNonNull1 = viewModel != null;
                }
                if (viewModelNonNull1) {
                    viewModel.revokeDeletion();
                }
                break;
            }
        }
    }

    public DeleteAccountErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once, using sIncludes and sViewsWithIds to place
        // each view in an 18-slot array, then this delegates to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DeleteAccountErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; that one field, id 0, is the included card
        // handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[16]
            , (app.ui.binding.CardInfoBinding) bindings[4]
            , (android.widget.Button) bindings[17]
            , (dk.privifen.mobile.ui.widget.UiKitProgressButton) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (dk.privifen.mobile.ui.widget.UiKitProgressButton) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (dk.privifen.mobile.ui.widget.UiKitTopBar) bindings[5]
            );
        // Links the included card binding to this one as its container.
        setContainedBinding(this.cardLayout);
        // These tags were only needed by mapBindings to locate the views, so they are reset to
        // null once the views are stored.
        this.confirm.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.revokeDelete.setTag(null);
        setRootTag(root);
        // listeners
        mConfirmListener = new PositionClickListener(this, 1);
        mCancelListener = new PositionClickListener(this, 2);
        // Sets the static-bindings bit so the first executeBindings pass applies the card text,
        // the icon and the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending card or view model bits are dropped; the
                // static bit alone makes executeBindings redo all of its work.
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the included card so its own bindings rerun.
        cardLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included card counts too, since executeBindings forwards to it on
        // every pass.
        if (cardLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // 11 is the only variable id accepted, the same id that setViewModel passes to
        // notifyPropertyChanged. Any other id is ignored and reported with false.
        if (11 == variableId) {
            setViewModel((app.deleteaccount.DeleteAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included card, counted by the 1 passed to the superclass; any other
        // id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoCard((app.ui.binding.CardInfoBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets the card bit only for an any-property change. A change to a specific property id
     * returns false and leaves the flags as they are.
     */
    private boolean onChangeInfoCard(app.ui.binding.CardInfoBinding InfoCard, int fieldId) {
        // field id 0 means any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the included card uses the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        cardLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable app.deleteaccount.DeleteAccountViewModel viewModel) {
        // onItemClick reads this field directly when a click arrives. The 0x2 bit set below is
        // cleared by executeBindings without updating any view.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // property id of the viewModel variable
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags inside the lock, so bits set while views are being updated
        // are kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the static bit does view work. Example: after the constructor the flags are 0x4, so
        // this block sets the card icon and two strings and attaches both listeners. A later
        // setViewModel leaves only 0x2, so the block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cardLayout.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_call_support));
            this.cardLayout.setSubtitle(getRoot().getResources().getString(R.string.view_delete_account_error_support_title));
            this.cardLayout.setTitle(getRoot().getResources().getString(R.string.view_delete_account_error_support_message));
            this.confirm.setOnClickListener(mConfirmListener);
            this.revokeDelete.setOnClickListener(mCancelListener);
        }
        // batch finished
        executeBindingsOn(cardLayout);
    }
    // callback impls
    private final android.view.View.OnClickListener mConfirmListener;
    /**
     * Both listeners are created in the constructor before invalidateAll, so they already exist
     * when executeBindings first attaches them.
     */
    private final android.view.View.OnClickListener mCancelListener;

    /* flag mapping
        flag 0 (0x1L): cardLayout
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): static bindings
    flag mapping end*/
}
