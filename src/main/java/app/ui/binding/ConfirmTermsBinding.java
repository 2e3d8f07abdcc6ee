/*
 * Binds a terms confirmation layout of checkboxes, texts and images that embeds an included
 * progress button binding, and feeds a consent state holder into that button. setViewModel, or
 * setVariable with id 7, stores the holder and marks it dirty, while invalidateAll marks
 * everything. executeBindings reads and clears the flags under the lock, sets the button's title
 * and model as the flags require, then runs the included binding's own pass. Pending checks, the
 * lifecycle owner and full invalidation are also forwarded to the included binding.
 */
package app.ui.binding;

import android.view.View;

public class ConfirmTermsBinding extends BookingDetailsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array holds 27 slots: 0 is the root, 1 is the container that hosts the include, 2 is
        // the included button binding, and 3 to 26 are the views with ids listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        // The view in slot 1 contains one included layout, and that layout's binding is placed in
        // slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"ui_kit_bindable_progress_primary_button"},
            new int[] {2},
            new int[] { com.vaimoo.barisharing.R.layout.ui_kit_bindable_progress_primary_button});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.popupWithIcon_header, 3);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.close_cta, 4);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.line, 5);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.activity_confirm_term_description, 6);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.activity_confirm_term_description_subtitle, 7);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.image, 8);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.loading_progress_bar, 9);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.accept_terms_section, 10);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.activity_confirm_term_terms_condit, 11);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.activity_confirm_term_terms_condit_text, 12);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.required_term_condit, 13);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.activity_confirm_pp, 14);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.activity_confirm_pp_text, 15);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.required_confirm_pp, 16);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.unfair_terms, 17);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.activity_confirm_unfair_terms, 18);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.activity_confirm_unfair_terms_text, 19);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.required_unfair_terms, 20);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.minimum_age, 21);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.activity_confirm_minimum_age, 22);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.required_minimum_age, 23);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.third_parties, 24);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.check_third_parties, 25);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.third_parties_text, 26);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ConfirmTermsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ConfirmTermsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single case in onFieldChange. Arguments follow
        // the parent's parameter order, not slot order. Many neighbours share a type (checkboxes,
        // text views, linear layouts), so a wrong slot still compiles and binds the wrong view.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.CheckBox) bindings[22]
            , (android.widget.CheckBox) bindings[14]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[15]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[6]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[7]
            , (android.widget.CheckBox) bindings[11]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[12]
            , (ProgressViewBinding) bindings[2]
            , (android.widget.CheckBox) bindings[18]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[19]
            , (android.widget.CheckBox) bindings[25]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[5]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[16]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[23]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[13]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[20]
            , (android.widget.LinearLayout) bindings[24]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[26]
            , (android.widget.LinearLayout) bindings[17]
            );
        // Links the included binding to this one, so that its rebind requests are routed through
        // this binding.
        setContainedBinding(this.primaryButton);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing them in. 0x4 alone is enough, because
                // executeBindings lets it trigger both the title branch and the model branch.
                mDirtyFlags = 0x4L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately.
        primaryButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding counts as settled only when the included binding has nothing pending
        // either.
        if (primaryButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that lifecycle-aware observation in the included binding follows the same
        // owner.
        primaryButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Id 7 is the only variable accepted. A value of another type throws ClassCastException on
        // the cast. Any other id returns false without storing anything.
        if (7 == variableId) {
            setViewModel((dk.privifen.mobile.ui.ConsentStateHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included button binding; any other local field returns
                // false.
                return onChangeTerms((ProgressViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTerms(ProgressViewBinding Terms, int fieldId) {
        // Only field id 0 marks this binding dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 on its own triggers neither branch in executeBindings; only the
                    // included binding's pass runs.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setViewModel(dk.privifen.mobile.ui.ConsentStateHolder ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // The bit is ORed in so that earlier pending bits, such as 0x4 from invalidateAll,
            // survive.
            mDirtyFlags |= 0x2L;
        }
        // Notifies with the same id 7 that setVariable accepts, then schedules the rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a change that arrives during the pass
        // sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dk.privifen.mobile.ui.ConsentStateHolder viewModel = this.viewModel;
        // Only a full invalidation sets the title, which is loaded from a string resource.
        if ((dirtyFlags & 0x4L) != 0) {
            this.primaryButton.setTitle(getRoot().getResources().getString(com.vaimoo.barisharing.R.string.generic_continue));
        }
        // 0x6 is 0x2 combined with 0x4. For example, flags of 0x2 after setViewModel give 0x2 &
        // 0x4 = 0, which skips the title, and 0x2 & 0x6 = 0x2, which pushes the model. A null
        // holder is passed through unchanged.
        if ((dirtyFlags & 0x6L) != 0) {
            this.primaryButton.setUiModel(viewModel);
        }
        // Runs the included binding's own pass now, after its title and model have been set above.
        executeBindingsOn(primaryButton);
    }
    // dirty flags: 0x1 primaryButton changed, 0x2 viewModel set, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
