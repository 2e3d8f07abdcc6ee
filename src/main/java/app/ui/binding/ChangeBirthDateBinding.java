/*
 * Binds the birth-date screen: a title, a date input, a top bar and an included progress button.
 * The included button has its own binding, which this one owns. A date state set through
 * setDateState supplies its loader as the button's ui model, and a full rebind also sets the
 * button's title from a string resource. Invalidation, pending checks, the lifecycle owner and
 * binding execution all pass on to the included button, so both rebind together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.ConsentStateHolder;

/**
 * Binds change_birth_date_activity: the title, the date input, the top bar and the included
 * confirm button, whose ui model is the date state's loader (showing it saves the date).
 */
public class ChangeBirthDateBinding extends DateInputScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 6 slots: root 0, the button's container 1 holding the include in slot 2, and ids 3 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The included layout fills slot 2 and is cast to ProgressViewBinding in the constructor,
        // so the layout and that type must stay in step.
        sIncludes.setIncludes(1, new String[] {"ui_kit_bindable_progress_primary_button"}, new int[] {2},
                new int[] {R.layout.ui_kit_bindable_progress_primary_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.change_birth_date_input, 4);
        sViewsWithIds.put(R.id.top_bar, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout buttonContainer;
    @NonNull
    private final ProgressViewBinding confirmButton;

    public ChangeBirthDateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots match the IncludedLayouts size above; a different count would leave the casts
        // in the constructor reading the wrong entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ChangeBirthDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[3]
            , (dk.privifen.mobile.ui.widget.DateInputView) bindings[4]
            , (dk.privifen.mobile.ui.widget.UiKitTopBar) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.buttonContainer = (android.widget.RelativeLayout) bindings[1];
        this.buttonContainer.setTag(null);
        this.confirmButton = (ProgressViewBinding) bindings[2];
        // Registers the include as a child of this binding, so a rebind requested by the button is
        // passed up to this binding.
        setContainedBinding(this.confirmButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit. Invalidating the include as well means its own views are
            // redrawn, not just the values pushed into it.
            mDirtyFlags = 0x2L;
        }
        confirmButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding or the included button has unbound changes.
        return confirmButton.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            // Id 10 must match the id passed to notifyPropertyChanged in setDateState; other ids
            // return false.
            setDateState((app.profile.BirthDateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDateState(@Nullable app.profile.BirthDateViewModel DateState) {
        this.mDateState = DateState;
        synchronized(this) {
            // Bit 0x1 makes the next pass read the loader again from this state and hand it to the
            // button.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the include so the button's bindings follow this screen's
        // lifecycle.
        confirmButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.profile.BirthDateViewModel dateState = mDateState;
        ConsentStateHolder dateStateLoader = null;
        // 0x1 is a new date state, 0x2 a full rebind.
        if ((dirtyFlags & 0x3L) != 0 && dateState != null) {
            // If the state is null, the loader stays null and the button's ui model is cleared to
            // null below.
            dateStateLoader = dateState.getLoader();
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Set only on a full rebind because it comes from a fixed resource; for example,
            // setDateState alone gives flags 0x1, and 0x1&0x2 is 0, so the title is skipped.
            this.confirmButton.setTitle(getRoot().getResources().getString(R.string.generic_confirm));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.confirmButton.setUiModel(dateStateLoader);
        }
        // Runs the include's bindings after its title and ui model are set, so the button shows
        // them in this same pass.
        executeBindingsOn(confirmButton);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
