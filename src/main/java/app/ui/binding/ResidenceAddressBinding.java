/*
 * Binds two text inputs two-way to the view model's studentName and universityName MutableLiveData
 * strings and passes the remaining id-mapped views to the parent. Model to view: setViewModel or a
 * LiveData change sets a dirty bit, and executeBindings re-reads and writes only the affected
 * input. View to model: text watchers installed on a full invalidation call the inverse listeners,
 * which copy the edited text into the matching LiveData. The two directions meet through
 * observation, since a pushed value reaches onFieldChange and schedules another rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.vaimoo.barisharing.R;

public class ResidenceAddressBinding extends ResidenceAddressBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        // Slots 3 to 12 are found by id; slots 1 and 2, the two inputs, are found through their
        // binding tags, and slot 0 is the root.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.vaimoo_toolbar, 3);
        sViewIds.put(R.id.student_membership_message, 4);
        sViewIds.put(R.id.activity_change_birth_date_anchor1, 5);
        sViewIds.put(R.id.student_membership_valid_until, 6);
        sViewIds.put(R.id.take_photo, 7);
        sViewIds.put(R.id.trash, 8);
        sViewIds.put(R.id.photo_review, 9);
        sViewIds.put(R.id.imageView4, 10);
        sViewIds.put(R.id.text_card_student, 11);
        sViewIds.put(R.id.send, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.EditText streetOneInput;
    @NonNull
    private final android.widget.EditText streetTwoInput;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener streetOneListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.studentName.getValue()
            //         is TextBindingAdapters.getTextString(streetOneInput)
            String studentNameGetValue = TextViewBindingAdapter.getTextString(streetOneInput);
            // viewModel.studentName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelStudentName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.studentName != null
            boolean viewModelStudentNameJavaLangObjectNull = false;
            // viewModel
            app.cyvavo.CyvaVoViewModel viewModel = mViewModel;



            // mViewModel is read at change time, so the listener follows a view model set after
            // the watchers were installed.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelStudentName = viewModel.getStudentName();

                viewModelStudentNameJavaLangObjectNull = (viewModelStudentName) != (null);
                if (viewModelStudentNameJavaLangObjectNull) {




                    // setValue notifies this binding through slot 0, which rebinds and writes the
                    // same text back; TextViewBindingAdapter.setText leaves the view untouched
                    // when the text is unchanged, which keeps the round trip from looping.
                    viewModelStudentName.setValue(((java.lang.String) studentNameGetValue));
                }
            }
        }
    };
    /**
     * Same as streetOneListener, for streetTwoInput and viewModel.getUniversityName().
     */
    private androidx.databinding.InverseBindingListener streetTwoListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.universityName.getValue()
            //         is TextBindingAdapters.getTextString(streetTwoInput)
            String universityNameGetValue = TextViewBindingAdapter.getTextString(streetTwoInput);
            // viewModel.universityName != null
            boolean viewModelUniversityNameJavaLangObjectNull = false;
            // viewModel.universityName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUniversityName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            app.cyvavo.CyvaVoViewModel viewModel = mViewModel;




            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUniversityName = viewModel.getUniversityName();

                viewModelUniversityNameJavaLangObjectNull = (viewModelUniversityName) != (null);
                if (viewModelUniversityNameJavaLangObjectNull) {




                    viewModelUniversityName.setValue(((java.lang.String) universityNameGetValue));
                }
            }
        }
    };
    /**
     * Bits: 0x1 studentName LiveData, 0x2 universityName LiveData, 0x4 view model, 0x8 full
     * invalidation.
     */
    private long mDirtyFlags = -1L;



    public ResidenceAddressBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root , 13, sIncludes, sViewIds));
    }
    private ResidenceAddressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: 0 for studentName and 1 for universityName.
        super(bindingComponent, root, 2
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (dk.privifen.mobile.ui.widget.UiKitProgressButton) bindings[12]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[4]
            , (dk.privifen.mobile.ui.widget.DateInputView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (dk.privifen.mobile.ui.widget.UiKitTopBar) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.streetOneInput = (android.widget.EditText) bindings[1];
        // These inputs get a fixed string tag instead of null, so both end up carrying the same
        // tag.
        this.streetOneInput.setTag("ResidenceAddressStreet");
        this.streetTwoInput = (android.widget.EditText) bindings[2];
        this.streetTwoInput.setTag("ResidenceAddressStreet");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set; it lies in both input masks and is the only bit that selects
                // watcher installation.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.cyvavo.CyvaVoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in masks 0xd and 0xe, so a new view model refreshes both inputs and both
            // LiveData registrations.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((app.cyvavo.CyvaVoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the studentName LiveData and slot 1 the universityName LiveData, as registered
        // in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeStreetOneText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeStreetTwoText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStreetOneText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStudentName, int fieldId) {
        // Only a whole-value change (field id 0) sets the bit; returning true makes the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStreetTwoText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUniversityName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock so changes arriving mid-pass set fresh
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.studentName.getValue()
        java.lang.String viewModelStudentNameGetValue = null;
        // viewModel.universityName.getValue()
        java.lang.String viewModelUniversityNameGetValue = null;
        // viewModel.studentName
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelStudentName = null;
        // viewModel.universityName
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUniversityName = null;
        // viewModel
        app.cyvavo.CyvaVoViewModel viewModel = mViewModel;

        // 0xd is 0x8 | 0x4 | 0x1: full invalidation, new view model or studentName change. Flags
        // of 0x2 from a universityName change miss this mask and hit only 0xe.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.studentName
                    viewModelStudentName = viewModel.getStudentName();
                }
                // Observes the current studentName LiveData in slot 0, or drops the old observer
                // when the view model gives none.
                updateLiveDataRegistration(0, viewModelStudentName);


                // With no LiveData the value stays null, and the input is then set to empty text.
                if (viewModelStudentName != null) {
                    // read viewModel.studentName.getValue()
                    viewModelStudentNameGetValue = viewModelStudentName.getValue();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.universityName
                    viewModelUniversityName = viewModel.getUniversityName();
                }
                updateLiveDataRegistration(1, viewModelUniversityName);


                if (viewModelUniversityName != null) {
                    // read viewModel.universityName.getValue()
                    viewModelUniversityNameGetValue = viewModelUniversityName.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.streetOneInput, viewModelStudentNameGetValue);
        }
        // Watchers are attached only on full invalidation; a later setViewModel does not reattach
        // them, and the listeners look up the view model when they fire.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.streetOneInput, null, null, null, streetOneListener);
            TextViewBindingAdapter.setTextWatcher(this.streetTwoInput, null, null, null, streetTwoListener);
        }
        // 0xe is 0x8 | 0x4 | 0x2: full invalidation, new view model or universityName change.
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.streetTwoInput, viewModelUniversityNameGetValue);
        }
    }
}
