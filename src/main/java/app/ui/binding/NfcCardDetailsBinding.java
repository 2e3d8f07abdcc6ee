/*
 * Binds a card-details form where three radio buttons choose a card type, a text field edits the
 * card name, and two included progress buttons handle delete and save. The view model's
 * MutableLiveData values are registered as observed local fields 1, 2, 3, 5 and 6, while fields 0
 * and 4 are handled as the included button bindings. Each field change sets one bit in dirtyFlags,
 * setViewModel sets 0x100 and invalidateAll sets 0x200, and executeBindings recomputes only the
 * values whose masks match. Input flows back two ways: radio clicks reach onItemClick through
 * PositionClickListener, and text edits reach cardName through textWatcher.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import dalsatro.ui.NfcCardDetailsViewModel;
import util.ViewVisibility;
import dk.privifen.mobile.ui.ConsentStateHolder;
import listeners.PositionClickListener;

/**
 * Implements ItemClickHandler so the three PositionClickListener instances can call onItemClick
 * with their position.
 */
public class NfcCardDetailsBinding extends ScrollFormBinding implements PositionClickListener.ItemClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView footerText;
    @NonNull
    private final android.widget.TextView cardTypeLabel;
    @NonNull
    private final android.widget.RadioButton firstRadio;
    @NonNull
    private final android.widget.RadioButton secondRadio;
    @NonNull
    private final android.widget.RadioButton thirdRadio;
    // writes the edited text back into viewModel.cardName
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text; the write happens only when both the view model and
            // its cardName LiveData exist, otherwise the edit is dropped.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getCardName()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCardName = null;
            // viewModel.getCardName() != null
            boolean viewModelCardNameJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCardName = viewModel.getCardName();

                viewModelCardNameJavaLangObjectNull = (viewModelCardName) != (null);
                if (viewModelCardNameJavaLangObjectNull) {

                    // setValue notifies observers at once; when this binding observes cardName,
                    // that sets bit 0x40, and the rebind puts the same text back, which
                    // TextViewBindingAdapter.setText skips when the content is unchanged.
                    viewModelCardName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Click listeners for the three radio buttons, created in the constructor with positions 2, 1
     * and 3 and attached only on a full-refresh pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // dirty flags
    private long dirtyFlags = -1L;
    static {
        // Thirteen slots: root 0, expression views 1 to 6, the two included button layouts at 7
        // and 8 under the root, and id-only views 9 to 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"ui_kit_bindable_progress_secondary_button", "ui_kit_bindable_progress_primary_button"},
                new int[]{7, 8},
                new int[]{R.layout.ui_kit_bindable_progress_secondary_button, R.layout.ui_kit_bindable_progress_primary_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nfc_card_details_top_bar, 9);
        sViewsWithIds.put(R.id.scrollView2, 10);
        sViewsWithIds.put(R.id.nfc_card_details_card_type_image, 11);
        sViewsWithIds.put(R.id.nfc_card_details_card_type_title, 12);
    }

    public NfcCardDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 13 matches the slot count declared for sIncludes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private NfcCardDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 sizes the table of observed local fields; onFieldChange handles field ids 0
        // through 6.
        super(bindingComponent, root, 7
                , (android.widget.EditText) bindings[2]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (app.ui.binding.ProgressTextBinding) bindings[7]
                , (app.ui.binding.ProgressViewBinding) bindings[8]
                , (dk.privifen.mobile.ui.widget.UiKitTopBar) bindings[9]
                , (android.widget.ScrollView) bindings[10]
        );
        // Unlike the other views, the input field's tag is set to a fixed string instead of being
        // cleared.
        this.inputField.setTag("FirstName");
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.footerText = (android.widget.TextView) bindings[1];
        this.footerText.setTag(null);
        this.cardTypeLabel = (android.widget.TextView) bindings[3];
        this.cardTypeLabel.setTag(null);
        this.firstRadio = (android.widget.RadioButton) bindings[4];
        this.firstRadio.setTag(null);
        this.secondRadio = (android.widget.RadioButton) bindings[5];
        this.secondRadio.setTag(null);
        this.thirdRadio = (android.widget.RadioButton) bindings[6];
        this.thirdRadio.setTag(null);
        // Registers both included bindings as contained in this one, so their rebind requests are
        // routed through this binding.
        setContainedBinding(this.footer);
        setContainedBinding(this.primaryButton);
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 2);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback3 = new PositionClickListener(this, 3);
        // Runs last, after every field and listener exists, because the first rebind attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so any earlier bits are replaced by the single full-refresh
                // bit 0x200, which every mask in executeBindings includes.
                dirtyFlags = 0x200L;
        }
        // The included buttons are reset too, so their own values are recomputed along with this
        // binding's.
        footer.invalidateAll();
        primaryButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, even when this binding's own flags
        // are zero.
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (primaryButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable NfcCardDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x100 is in every mask that reads from the view model, so a new model rereads
            // all five LiveData values and both progress objects, but it does not reattach
            // listeners or reset titles, which need 0x200.
            dirtyFlags |= 0x100L;
        }
        // Notifies property listeners of id 11, the same id setVariable routes to setViewModel.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable androidx.fragment.app.FragmentManager fragment) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // never reads it.
        this.fragment = fragment;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so LiveData observed inside the included buttons follows the same
        // lifecycle.
        footer.setLifecycleOwner(lifecycleOwner);
        primaryButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Accepts id 11 for the view model and id 3 for the fragment manager; any other id returns
        // false, and a value of the wrong type fails its cast.
        if (11 == variableId) {
            setViewModel((NfcCardDetailsViewModel) variable);
        }
        else if (3 == variableId) {
            setFragment((androidx.fragment.app.FragmentManager) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes each local field id to its handler; the ids match the first argument of each
        // updateLiveDataRegistration call in executeBindings, so field 5 is canSave and sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeSecondaryButton((app.ui.binding.ProgressTextBinding) object, fieldId);
            case 1 :
                return onChangeSecondOptionEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeCompanyOptionEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeTravelCardSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangePrimaryButton((app.ui.binding.ProgressViewBinding) object, fieldId);
            case 5 :
                return onChangeCanSave((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeCardNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSecondaryButton(app.ui.binding.ProgressTextBinding footer, int fieldId) {
        // Only fieldId 0 counts as a change; it sets bit 0x1 for the included footer binding.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeSecondOptionEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCreditCardSelected, int fieldId) {
        // Field 1 is the creditCardSelected LiveData; bit 0x2 makes the next pass recheck
        // secondRadio.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeCompanyOptionEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCompanyCardSelected, int fieldId) {
        // Field 2 is companyCardSelected; bit 0x4 leads to thirdRadio being rechecked.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeTravelCardSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelTravelCardSelected, int fieldId) {
        // Field 3 is travelCardSelected; bit 0x8 drives firstRadio.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangePrimaryButton(app.ui.binding.ProgressViewBinding primaryButton, int fieldId) {
        // Bit 0x10 marks a change reported by the included primary button binding.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeCanSave(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCanSave, int fieldId) {
        // Field 5 is canSave; bit 0x20 recomputes the card type label's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeCardNumber(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCardName, int fieldId) {
        // Field 6 is the cardName LiveData; bit 0x40 resets both the input field and the footer
        // text.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // Position 1 comes from firstRadio, 2 from secondRadio and 3 from thirdRadio; other
        // positions do nothing, and a null view model turns every click into a no-op.
        switch(position) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // firstRadio's checked state follows travelCardSelected, so this call pairs
                    // with the radio that displays it.
                    viewModel.selectTravelCard();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectCreditCard();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectCompanyCard();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a bit set while the views are being updated
            // triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCanSaveGetValue = false;
        java.lang.Boolean viewModelCanSaveGetValue = null;
        java.lang.String viewModelCardNameGetValue = null;
        int labelVisibleViewVisibilityToVisibilityViewModelCanSaveGetValue = 0;
        java.lang.Boolean viewModelCreditCardSelectedGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCreditCardSelectedGetValue = false;
        java.lang.Boolean viewModelCompanyCardSelectedGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCompanyCardSelectedGetValue = false;
        java.lang.Boolean viewModelTravelCardSelectedGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelTravelCardSelectedGetValue = false;
        ConsentStateHolder viewModelDeleteProgress = null;
        ConsentStateHolder viewModelSaveProgress = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCardName = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCreditCardSelected = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCompanyCardSelected = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCanSave = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelTravelCardSelected = null;
        // A local copy keeps every read in this pass on the same model.
        NfcCardDetailsViewModel viewModel = this.viewModel;

        // 0x36e is the union of the view-model masks below. Example: if only canSave changed, the
        // flags are 0x20, this test passes, and among the inner tests only 0x320 matches, so only
        // canSave is reread and re-registered.
        if ((dirtyFlags & 0x36eL) != 0) {


                // Reads and registers creditCardSelected when it changed, the model changed or
                // everything was invalidated. Registering a null LiveData drops any earlier
                // observation for field 1, and safeUnbox turns a null value into false.
                if ((dirtyFlags & 0x302L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.creditCardSelected
                            viewModelCreditCardSelected = viewModel.getCreditCardSelected();
                        }
                        updateLiveDataRegistration(1, viewModelCreditCardSelected);


                        if (viewModelCreditCardSelected != null) {
                            // read viewModel.creditCardSelected.value
                            viewModelCreditCardSelectedGetValue = viewModelCreditCardSelected.getValue();
                        }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.creditCardSelected.value)
                        androidxDatabindingViewDataBindingSafeUnboxViewModelCreditCardSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCreditCardSelectedGetValue);
                }
                // Same steps for companyCardSelected under field 2, with a null value unboxed to
                // false.
                if ((dirtyFlags & 0x304L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.companyCardSelected
                            viewModelCompanyCardSelected = viewModel.getCompanyCardSelected();
                        }
                        updateLiveDataRegistration(2, viewModelCompanyCardSelected);


                        if (viewModelCompanyCardSelected != null) {
                            // read viewModel.companyCardSelected.value
                            viewModelCompanyCardSelectedGetValue = viewModelCompanyCardSelected.getValue();
                        }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.companyCardSelected.value)
                        androidxDatabindingViewDataBindingSafeUnboxViewModelCompanyCardSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCompanyCardSelectedGetValue);
                }
                // Same steps for travelCardSelected under field 3, with a null value unboxed to
                // false.
                if ((dirtyFlags & 0x308L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.travelCardSelected
                            viewModelTravelCardSelected = viewModel.getTravelCardSelected();
                        }
                        updateLiveDataRegistration(3, viewModelTravelCardSelected);


                        if (viewModelTravelCardSelected != null) {
                            // read viewModel.travelCardSelected.value
                            viewModelTravelCardSelectedGetValue = viewModelTravelCardSelected.getValue();
                        }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.travelCardSelected.value)
                        androidxDatabindingViewDataBindingSafeUnboxViewModelTravelCardSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTravelCardSelectedGetValue);
                }
                // The two progress objects are plain reads with no registration, so they are
                // refreshed only when the model is replaced or everything is invalidated.
                if ((dirtyFlags & 0x300L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.deleteProgress
                            viewModelDeleteProgress = viewModel.getDeleteProgress();
                            // read viewModel.saveProgress
                            viewModelSaveProgress = viewModel.getSaveProgress();
                        }
                }
                // Example: a null or false canSave unboxes to false and is negated to true, which
                // goes to ViewVisibility.toVisibility; a true canSave passes false.
                if ((dirtyFlags & 0x320L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.canSave
                            viewModelCanSave = viewModel.getCanSave();
                        }
                        updateLiveDataRegistration(5, viewModelCanSave);


                        if (viewModelCanSave != null) {
                            // read viewModel.canSave.value
                            viewModelCanSaveGetValue = viewModelCanSave.getValue();
                        }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canSave.value)
                        androidxDatabindingViewDataBindingSafeUnboxViewModelCanSaveGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanSaveGetValue);
                            // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canSave.value)
                            androidxDatabindingViewDataBindingSafeUnboxViewModelCanSaveGetValue = !androidxDatabindingViewDataBindingSafeUnboxViewModelCanSaveGetValue;
                            // the label is shown while the card cannot be saved
                            labelVisibleViewVisibilityToVisibilityViewModelCanSaveGetValue = ViewVisibility.toVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelCanSaveGetValue);
                }
                // No unboxing is needed for a String; a null LiveData or a null value leaves the
                // text null.
                if ((dirtyFlags & 0x340L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.cardName
                            viewModelCardName = viewModel.getCardName();
                        }
                        updateLiveDataRegistration(6, viewModelCardName);


                        if (viewModelCardName != null) {
                            // read viewModel.cardName.value
                            viewModelCardNameGetValue = viewModelCardName.getValue();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x340L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.inputField, viewModelCardNameGetValue);
            // The footer text mirrors the same card name as the input field.
            TextViewBindingAdapter.setText(this.footerText, viewModelCardNameGetValue);
        }
        // Runs only on a full invalidation: it attaches the text watcher and the three click
        // listeners and sets both button titles from string resources, so none of these are
        // reapplied when only the view model changes.
        if ((dirtyFlags & 0x200L) != 0) {
            // api target 1

            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, textWatcher);
            this.firstRadio.setOnClickListener(mCallback1);
            this.secondRadio.setOnClickListener(mCallback2);
            this.thirdRadio.setOnClickListener(mCallback3);
            this.footer.setMessage(getRoot().getResources().getString(R.string.view_nfc_card_details_delete_card_button));
            this.primaryButton.setTitle(getRoot().getResources().getString(R.string.view_nfc_card_details_save_card_button));
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // api target 1

            this.cardTypeLabel.setVisibility(labelVisibleViewVisibilityToVisibilityViewModelCanSaveGetValue);
        }
        // The radio mapping is firstRadio to travel, secondRadio to credit and thirdRadio to
        // company, matching the click positions in onItemClick.
        if ((dirtyFlags & 0x308L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.firstRadio, androidxDatabindingViewDataBindingSafeUnboxViewModelTravelCardSelectedGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.secondRadio, androidxDatabindingViewDataBindingSafeUnboxViewModelCreditCardSelectedGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.thirdRadio, androidxDatabindingViewDataBindingSafeUnboxViewModelCompanyCardSelectedGetValue);
        }
        // Both progress objects are pushed into the included buttons, as null when there is no
        // view model.
        if ((dirtyFlags & 0x300L) != 0) {
            // api target 1

            this.footer.setViewModel(viewModelDeleteProgress);
            this.primaryButton.setUiModel(viewModelSaveProgress);
        }
        // The included bindings run after receiving their new values above, so they update in the
        // same pass.
        executeBindingsOn(footer);
        executeBindingsOn(primaryButton);
    }
}
