/*
 * Binds a name-editing screen two ways to a view model that holds first-name and last-name
 * LiveData. It also feeds the view model's submit-button state and a fixed title into an included
 * progress-button binding. Changes come in through setViewModel or through LiveData observers
 * registered in executeBindings; each sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits and updates only the views whose mask matches.
 * Edits go back out through two inverse listeners that copy each EditText's text into its
 * LiveData, and the included toolbar binding is invalidated, given the lifecycle owner and flushed
 * together with this one.
 */
package app.ui.binding;

import android.view.View;

import com.vaimoo.barisharing.R;

public class ChangeNameBinding extends TextInputBinding {

    /**
     * Layout slot 1 holds one included layout, whose binding is stored at slot 4 of the mapped
     * array; 8 is the size of that array.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes =
                new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
                new String[] {"ui_kit_bindable_progress_primary_button"},
                new int[] {4},
                new int[] {R.layout.ui_kit_bindable_progress_primary_button});
        // Maps view ids to slots in the array that mapBindings builds, so views found by id land
        // at slots 5, 6 and 7; slots 0 to 3 come from tagged views in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vaimoo_toolbar, 5);
        sViewsWithIds.put(R.id.address_box, 6);
        sViewsWithIds.put(R.id.activity_change_name_anchor1, 7);
    }
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.RelativeLayout nameRowLayout;
    private final app.ui.binding.ProgressViewBinding toolbar;
    private final android.widget.EditText lastNameField;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener firstNameWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // 1) Localize variables for thread safety.
            java.lang.String androidXDatabindingAdaptersTextViewBindingAdapterGetTextStringInputField = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.firstName.setValue((java.lang.String) androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputField))
            java.lang.String viewModelFirstNameSetValueAndroidXDatabindingAdaptersTextViewBindingAdapterGetTextStringInputField = null;
            // viewModel.firstName != null
            boolean viewModelFirstNameJavaLangObjectNull = false;
            // viewModel.firstName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstName = null;
            // viewModel
            app.profile.ProfileNameViewModel viewModel = mViewModel;



            // 2) Read new value.
            androidXDatabindingAdaptersTextViewBindingAdapterGetTextStringInputField = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputField);

            // 3) if viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // 4) Get value from property.
                viewModelFirstName = viewModel.getFirstName();
                // 5) if viewModel.firstName != null
                viewModelFirstNameJavaLangObjectNull = (viewModelFirstName) != (null);
                if (viewModelFirstNameJavaLangObjectNull) {


                    // 6) Set value back to property.
                    viewModelFirstNameSetValueAndroidXDatabindingAdaptersTextViewBindingAdapterGetTextStringInputField = androidXDatabindingAdaptersTextViewBindingAdapterGetTextStringInputField;
                    viewModelFirstName.setValue(viewModelFirstNameSetValueAndroidXDatabindingAdaptersTextViewBindingAdapterGetTextStringInputField);
                }
            }
        }
    };
    /**
     * Works like firstNameWatcher, for the last-name field and viewModel.lastName, whose observer
     * sits under local id 0.
     */
    private androidx.databinding.InverseBindingListener lastNameWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // 1) Localize variables for thread safety.
            java.lang.String androidXDatabindingAdaptersTextViewBindingAdapterGetTextStringLastNameField = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.lastName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLastName = null;
            // viewModel
            app.profile.ProfileNameViewModel viewModel = mViewModel;
            // viewModel.lastName != null
            boolean viewModelLastNameJavaLangObjectNull = false;
            // viewModel.lastName.setValue((java.lang.String) androidx.databinding.adapters.TextViewBindingAdapter.getTextString(lastNameField))
            java.lang.String viewModelLastNameSetValueAndroidXDatabindingAdaptersTextViewBindingAdapterGetTextStringLastNameField = null;



            // 2) Read new value.
            androidXDatabindingAdaptersTextViewBindingAdapterGetTextStringLastNameField = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(lastNameField);

            // 3) if viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // 4) Get value from property.
                viewModelLastName = viewModel.getLastName();
                // 5) if viewModel.lastName != null
                viewModelLastNameJavaLangObjectNull = (viewModelLastName) != (null);
                if (viewModelLastNameJavaLangObjectNull) {


                    // 6) Set value back to property.
                    viewModelLastNameSetValueAndroidXDatabindingAdaptersTextViewBindingAdapterGetTextStringLastNameField = androidXDatabindingAdaptersTextViewBindingAdapterGetTextStringLastNameField;
                    viewModelLastName.setValue(viewModelLastNameSetValueAndroidXDatabindingAdaptersTextViewBindingAdapterGetTextStringLastNameField);
                }
            }
        }
    };

    public ChangeNameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view once and returns an 8-slot array of views and included
        // bindings, indexed as set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChangeNameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local observable fields, matching ids 0 (last name) and 1 (first
        // name) in onFieldChange; the cast slots fill the superclass fields.
        super(bindingComponent, root, 2
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (dk.privifen.mobile.ui.widget.UiKitTopBar) bindings[5]
            );
        // Views located through binding tags have those tags cleared; the two edit texts instead
        // get a fixed string tag.
        this.inputField.setTag("FirstName");
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameRowLayout = (android.widget.RelativeLayout) bindings[1];
        this.nameRowLayout.setTag(null);
        this.toolbar = (app.ui.binding.ProgressViewBinding) bindings[4];
        // Registers the included toolbar binding as a child, so it rebinds along with this one.
        setContainedBinding(this.toolbar);
        this.lastNameField = (android.widget.EditText) bindings[3];
        this.lastNameField.setTag("LastName");
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Leaves only the full-rebind bit 0x8 set and schedules the first executeBindings, which
        // attaches the text watchers and sets the toolbar title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of OR-ing: 0x8 on its own passes every mask test in
                // executeBindings, because 0x8 is part of 0xf, 0xc, 0xe and 0xd.
                mDirtyFlags = 0x8L;
        }
        // Resets the included toolbar as well, so its own values are applied again on the next
        // pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the writers use, then also reports any work
            // pending in the included toolbar.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(app.profile.ProfileNameViewModel ViewModel) {
        // Bit 0x4 is part of masks 0xc, 0xe and 0xd, so a new view model refreshes the submit
        // button and both names. A null view model binds all three to null, because every read is
        // null-guarded.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies property listeners under id 11, the same id that setVariable routes here.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 11, and the value must be a ProfileNameViewModel or the cast
        // throws ClassCastException. Any other id returns false, telling the caller that this
        // layout has no such variable.
        if (11 == variableId) {
            setViewModel((app.profile.ProfileNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches LiveData change callbacks by the local id passed to
        // updateLiveDataRegistration: 0 is last name and 1 is first name. Returning true makes the
        // base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLastName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFirstName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Any change to the LiveData value marks first name dirty; other field ids are ignored and
     * return false.
     */
    private boolean onChangeFirstName(androidx.lifecycle.MutableLiveData<java.lang.String> FirstName, int fieldId) {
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
    /**
     * Same as onChangeFirstName, but sets bit 0x1 for last name.
     */
    private boolean onChangeLastName(androidx.lifecycle.MutableLiveData<java.lang.String> LastName, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstName = null;
        java.lang.String viewModelLastNameValue = null;
        app.profile.ProfileNameViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLastName = null;
        dk.privifen.mobile.ui.ConsentStateHolder viewModelSubmitButton = null;
        java.lang.String viewModelFirstNameValue = null;

        // 0xf covers every bit this binding uses, so a pass with no bits set reads nothing.
        if ((dirtyFlags & 0xfL) != 0) {


            // Example: after setViewModel the flags are 0x4; 0x4 & 0xc, 0x4 & 0xe and 0x4 & 0xd
            // are all nonzero, so the submit button and both names are read again. After a
            // last-name change alone the flags are 0x1, which matches only 0xd.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitButton
                        viewModelSubmitButton = viewModel.getSubmitButton();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.firstName
                        viewModelFirstName = viewModel.getFirstName();
                    }
                    // Moves the observer at local id 1 to the current firstName LiveData and drops
                    // the one on any earlier view model's LiveData; with null it just stops
                    // observing.
                    updateLiveDataRegistration(1, viewModelFirstName);


                    if (viewModelFirstName != null) {
                        // read viewModel.firstName.getValue()
                        viewModelFirstNameValue = viewModelFirstName.getValue();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.lastName
                        viewModelLastName = viewModel.getLastName();
                    }
                    // Re-registers the observer at local id 0 for lastName in the same way.
                    updateLiveDataRegistration(0, viewModelLastName);


                    if (viewModelLastName != null) {
                        // read viewModel.lastName.getValue()
                        viewModelLastNameValue = viewModelLastName.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, viewModelFirstNameValue);
        }
        // Only invalidateAll sets bit 0x8, so the watchers and the fixed title are installed on
        // full rebinds only, not on every value change.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstNameWatcher);
            this.toolbar.setTitle(getRoot().getResources().getString(R.string.generic_confirm));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastNameWatcher);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Passes the submit-button state to the included toolbar; with no view model this is
            // null.
            this.toolbar.setUiModel(viewModelSubmitButton);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameField, viewModelLastNameValue);
        }
        // Flushes the toolbar's pending bindings now, after its title and UI model were set above,
        // so those values are applied in this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(toolbar);
    }
    // dirty flags: 0x1 last name, 0x2 first name, 0x4 view model, 0x8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
