/*
 * Binds the phone-change screen's layout to a PhoneChangeViewModel. The constructor maps the
 * inflated views into slots and hands them to PhoneInputBinding, with an included progress-button
 * layout serving as the footer. Setting the view model, or a change in one of its two observed
 * LiveData values, sets bits in mDirtyFlags and schedules a rebind. executeBindings then snapshots
 * and clears those bits and pushes only the affected values into the subtitle text view and the
 * footer. The footer binding is kept in step by forwarding the lifecycle owner, invalidation and
 * pending checks to it, and by running its bindings at the end of every pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.vaimoo.barisharing.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import dk.privifen.mobile.ui.ConsentStateHolder;
import app.profile.PhoneChangeViewModel;
import util.ViewVisibility;

public class ChangePhoneBinding extends PhoneInputBinding {

    /**
     * Describes the one included layout: slot 1 (the inner ConstraintLayout) contains the progress
     * primary button layout, which mapBindings places in slot 3 of the 8-slot array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"ui_kit_bindable_progress_primary_button"},
            new int[]{3}, new int[]{R.layout.ui_kit_bindable_progress_primary_button});
        // Maps view ids to binding slots 4 to 7 so mapBindings can find views that carry an id but
        // no binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vaimoo_toolbar, 4);
        sViewsWithIds.put(R.id.activity_change_phone_anchor, 5);
        sViewsWithIds.put(R.id.activity_change_phone_subtitle, 6);
        sViewsWithIds.put(R.id.activity_change_phone_phone, 7);
    }
    // 0x1 phone number, 0x2 country code, 0x4 footer, 0x8 view model, 0x10 everything
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout linearRoot;
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    private final android.widget.TextView subtitleView;

    public ChangePhoneBinding(DataBindingComponent bindingComponent, View root) {
        // Inflated views are collected into an 8-slot array: 0 the root, 1 the inner
        // ConstraintLayout, 2 the subtitle text, 3 the footer binding, 4 to 7 the id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ChangePhoneBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 tells the base class how many observable local fields this binding tracks,
        // matching the three cases handled in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[5]
            , (dk.privifen.mobile.ui.widget.phoneinput.PhoneInputView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (ProgressViewBinding) bindings[3]
            , (dk.privifen.mobile.ui.widget.UiKitTopBar) bindings[4]
            );
        this.linearRoot = (android.widget.LinearLayout) bindings[0];
        // mapBindings located these views by their binding tags; those tags are cleared once the
        // views are held in fields.
        this.linearRoot.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.constraintRoot.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[2];
        this.subtitleView.setTag(null);
        // Makes this binding the footer's container, so the footer's own rebind requests are
        // routed through this binding.
        setContainedBinding(footer);
        setRootTag(root);
        // Marks everything dirty (0x10), so the first pass binds every value even when no view
        // model has been set yet.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has dirty bits or the included footer has its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask tested in executeBindings, so the next pass recomputes
            // all three values.
            mDirtyFlags = 0x10L;
        }
        // The footer is invalidated too before the rebind is requested, so both refresh on the
        // same pass.
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 11 is accepted; any other id returns false and leaves the view model
        // untouched. A non-null object of another type fails the cast with a ClassCastException.
        if (11 == variableId) {
            setViewModel((PhoneChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the phone error LiveData and 1 the country code LiveData, as registered
        // in executeBindings; 2 maps to the footer binding. Returning true marks the change as
        // relevant, so the base class requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePhoneText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeTitleText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeIncludedLayout((ProgressButtonBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a change of the whole LiveData value, sets 0x1; other field ids are ignored
     * and return false.
     */
    private boolean onChangePhoneText(androidx.lifecycle.MutableLiveData<String> PhoneText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x2 for a change of the country code LiveData registered as local field 1.
     */
    private boolean onChangeTitleText(androidx.lifecycle.MutableLiveData<String> TitleText, int fieldId) {
        switch (fieldId) {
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
     * Sets 0x4 for footer changes. No mask in executeBindings tests 0x4, so such a change only
     * leads to a pass that runs the footer's own bindings.
     */
    private boolean onChangeIncludedLayout(ProgressButtonBinding IncludedLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the footer so both bindings observe LiveData against the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(PhoneChangeViewModel ViewModel) {
        // Sets 0x8, which falls within every mask in executeBindings, so a new view model
        // refreshes the phone error, country code and submit button together.
        // notifyPropertyChanged(11) tells observers of this binding that variable 11 changed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock: a flag set while this pass runs survives for the
            // next pass instead of being wiped by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhoneChangeViewModel viewModel = mViewModel;
        boolean showPhoneError = false;
        ConsentStateHolder viewModelSubmitButton;
        String viewModelCountryCode;
        String viewModelPhoneError;

        // 0x1b covers every bit that leads to a read (0x1, 0x2, 0x8, 0x10). With only 0x4 set, all
        // three values stay null and nothing below is applied except the footer's own pass.
        if ((dirtyFlags & 0x1bL) != 0) {
            // 0x19 means the phone error changed, the view model changed or everything was
            // invalidated. For example, after setViewModel the flags are 0x8, and 0x8 & 0x19 =
            // 0x8, so the error is read again.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData viewModelPhoneErrorLiveData;
                if (viewModel != null) {
                    viewModelPhoneErrorLiveData = viewModel.getPhoneErrorLiveData();
                } else {
                    viewModelPhoneErrorLiveData = null;
                }
                // Registering again on each pass moves the observer to the current view model's
                // LiveData, or drops it when there is none. A later value change comes back
                // through local field 0 and sets 0x1.
                updateLiveDataRegistration(0, viewModelPhoneErrorLiveData);
                if (viewModelPhoneErrorLiveData != null) {
                    viewModelPhoneError = (String) viewModelPhoneErrorLiveData.getValue();
                } else {
                    viewModelPhoneError = null;
                }
                // shown unless the value is exactly the empty string
                if (viewModelPhoneError != null) {
                    showPhoneError = viewModelPhoneError.equals("");
                }
                // The flip turns "equals empty" into "show": a null value stays false and becomes
                // true, an empty value becomes false, and any other text becomes true.
                showPhoneError ^= true;
            } else {
                viewModelPhoneError = null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData viewModelCountryCodeLiveData;
                if (viewModel != null) {
                    viewModelCountryCodeLiveData = viewModel.getCountryCodeLiveData();
                } else {
                    viewModelCountryCodeLiveData = null;
                }
                // Local field 1 now watches the country code LiveData; its changes set 0x2.
                updateLiveDataRegistration(1, viewModelCountryCodeLiveData);
                if (viewModelCountryCodeLiveData != null) {
                    viewModelCountryCode = (String) viewModelCountryCodeLiveData.getValue();
                } else {
                    viewModelCountryCode = null;
                }
            } else {
                viewModelCountryCode = null;
            }
            // The submit button holder is read directly from the view model rather than observed,
            // so it refreshes only on 0x8 or 0x10.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                viewModelSubmitButton = viewModel.getSubmitButton();
            } else {
                viewModelSubmitButton = null;
            }
        } else {
            viewModelCountryCode = null;
            viewModelSubmitButton = null;
            viewModelPhoneError = null;
        }
        // Text and visibility are applied together, so the subtitle hides when the error is empty.
        // It shows with no text when the view model or its LiveData is absent.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, viewModelPhoneError);
            this.subtitleView.setVisibility(ViewVisibility.toVisibility(showPhoneError));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The country code is passed to the footer as its title.
            this.footer.setTitle(viewModelCountryCode);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.footer.setUiModel(viewModelSubmitButton);
        }
        // Runs the footer's pending bindings on every pass, whatever bits were set, keeping it in
        // step with this binding.
        ViewDataBinding.executeBindingsOn(footer);
    }
}
