/*
 * Binds a phone-number validation screen to its view model. The hint-text and error-text LiveData
 * feed two text views, and whether the error text is empty sets the error view's visibility. The
 * confirm-button state and a fixed title go to an included progress-button binding. Clicks go
 * through a position-based listener whose callback, onItemClick, asks the view model to resend the
 * code. setViewModel and the LiveData observers set bits in mDirtyFlags; executeBindings takes and
 * clears them and runs only the branches whose masks match.
 */
package app.ui.binding;

import android.view.View;

import com.vaimoo.barisharing.R;

public class PhoneNumberValidationBinding2 extends PhoneNumberValidationBinding implements listeners.PositionClickListener.ItemClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 16-slot array holds the root, tagged views at slots 1 to 4, the included button
        // binding at slot 5, and views found by id at slots 6 to 15.
        sIncludes =
                new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1,
                new String[] {"ui_kit_bindable_progress_primary_button"},
                new int[] {5},
                new int[] {R.layout.ui_kit_bindable_progress_primary_button});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vaimoo_toolbar, 6);
        sViewsWithIds.put(R.id.activity_change_phone_anchor, 7);
        sViewsWithIds.put(R.id.list_pin, 8);
        sViewsWithIds.put(R.id.edit_text, 9);
        sViewsWithIds.put(R.id.validation_phone_number_timer_view, 10);
        sViewsWithIds.put(R.id.validation_phone_number_timer_text_view, 11);
        sViewsWithIds.put(R.id.validation_phone_number_contact_support_box, 12);
        sViewsWithIds.put(R.id.validation_phone_number_sms_limit_warning_limit, 13);
        sViewsWithIds.put(R.id.validation_phone_number_contact_support_text_top, 14);
        sViewsWithIds.put(R.id.validation_phone_number_contact_support_text_bottom, 15);
    }
    private final android.widget.LinearLayout rootLayout3;
    private final androidx.constraintlayout.widget.ConstraintLayout validationContainer;
    private final android.widget.TextView phoneNumberText;
    private final android.widget.TextView errorTextView;
    private final android.view.View.OnClickListener confirmClickListener;

    public PhoneNumberValidationBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private PhoneNumberValidationBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves local ids 0, 1 and 2, which onFieldChange routes to the error-text,
        // hint-text and confirm-button handlers.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (dk.privifen.mobile.ui.widget.UiKitTopBar) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (app.ui.binding.ProgressViewBinding) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.rootLayout3 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.validationContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.validationContainer.setTag(null);
        this.phoneNumberText = (android.widget.TextView) bindings[2];
        this.phoneNumberText.setTag(null);
        this.errorTextView = (android.widget.TextView) bindings[3];
        this.errorTextView.setTag(null);
        // errorText is a superclass field filled from one of the tagged slots, so its tag is
        // cleared like the local ones.
        this.errorText.setTag(null);
        setContainedBinding(this.actionButton);
        setRootTag(root);
        // The listener is created once and reused on every full rebind; it is given this binding
        // as its handler and the position 1.
        confirmClickListener = new listeners.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 on its own passes every mask in executeBindings, because 0x1b, 0x19,
                // 0x1a and 0x18 all include it.
                mDirtyFlags = 0x10L;
        }
        actionButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(dk.privifen.mobile.feature.profile.phone_number_validation.PhoneNumberValidationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of 0x19, 0x1a and 0x18, so a new view model refreshes the error
            // text, the hint text and the confirm state in one pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Routes only variable id 11 to setViewModel; other ids return false.
        if (11 == variableId) {
            setViewModel((dk.privifen.mobile.feature.profile.phone_number_validation.PhoneNumberValidationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match those passed to updateLiveDataRegistration in executeBindings: 0 is
        // error text and 1 is hint text; id 2 goes to the confirm-button handler.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelHintText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeConfirmButton((app.ui.binding.ProgressViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorText(androidx.lifecycle.MutableLiveData<java.lang.String> ErrorText, int fieldId) {
        switch (fieldId) {
            // field id 0: the whole object changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHintText(androidx.lifecycle.MutableLiveData<java.lang.String> HintText, int fieldId) {
        switch (fieldId) {
            // field id 0: the whole object changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeConfirmButton(app.ui.binding.ProgressViewBinding ConfirmButton, int fieldId) {
        switch (fieldId) {
            // field id 0: the whole object changed
            case 0: {
                // Sets bit 0x4, which no mask in executeBindings tests; it only schedules a pass,
                // and that pass ends by flushing actionButton.
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so changes made during the pass set new bits
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelErrorTextValue = null;
        boolean viewModelErrorTextEmpty = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelErrorText = null;
        dk.privifen.mobile.ui.ConsentStateHolder viewModelConfirmButton = null;
        java.lang.String viewModelHintText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelHintText1 = null;
        dk.privifen.mobile.feature.profile.phone_number_validation.PhoneNumberValidationViewModel viewModel = mViewModel;
        // 0x1b covers every bit read below; a pass started by bit 0x4 alone skips all the reads.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getErrorText()
                        viewModelErrorText = viewModel.getErrorText();
                    }
                    // Moves the observer at local id 0 to the current error-text LiveData; with
                    // null it stops observing.
                    updateLiveDataRegistration(0, viewModelErrorText);


                    if (viewModelErrorText != null) {
                        // read viewModel.getErrorText().getValue()
                        viewModelErrorTextValue = viewModelErrorText.getValue();
                    }


                    // a missing text does not count as empty
                    if (viewModelErrorTextValue != null) {
                        // Example: a value of "" makes empty true, so toVisibility receives false.
                        // "Wrong code" makes empty false, so toVisibility receives true. A null
                        // value leaves empty false, so toVisibility also receives true while the
                        // text is set to null.
                        viewModelErrorTextEmpty = viewModelErrorTextValue.equals("");
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getHintText()
                        viewModelHintText1 = viewModel.getHintText();
                    }
                    // Re-registers the observer at local id 1 for the hint LiveData in the same
                    // way.
                    updateLiveDataRegistration(1, viewModelHintText1);


                    if (viewModelHintText1 != null) {
                        // read viewModel.getHintText().getValue()
                        viewModelHintText = viewModelHintText1.getValue();
                    }
            }
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getConfirmButton()
                        viewModelConfirmButton = viewModel.getConfirmButton();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Shows the hint LiveData's value as the text of phoneNumberText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberText, viewModelHintText);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorTextView, viewModelErrorTextValue);
            this.errorTextView.setVisibility(util.ViewVisibility.toVisibility(!viewModelErrorTextEmpty));
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attaches the click listener to errorText on full rebinds only; taps on that view
            // reach onItemClick.
            this.errorText.setOnClickListener(confirmClickListener);
            this.actionButton.setTitle(getRoot().getResources().getString(R.string.generic_confirm));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Passes the confirm state to the included button; with no view model this is null.
            this.actionButton.setUiModel(viewModelConfirmButton);
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(actionButton);
    }
    /**
     * Ignores both the position and the clicked view, and does nothing while no view model is set.
     */
    @Override
    public final void onItemClick(int position, android.view.View clickView) {
        // localize variables for thread safety
        dk.privifen.mobile.feature.profile.phone_number_validation.PhoneNumberValidationViewModel viewModel = mViewModel;

        if (viewModel != null) {

            viewModel.resendCode();
        }
    }
    // dirty flags: 0x1 error text, 0x2 hint text, 0x4 confirm button, 0x8 view model, 0x10 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
