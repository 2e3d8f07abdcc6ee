/*
 * Binds a two-field form to a PinCodeLoginViewModel in both directions. firstField mirrors
 * getPinCode and secondField mirrors getConfirmation: executeBindings pushes each LiveData into
 * its field, and two inverse listeners write edits back. An included progress button binding,
 * header, gets a title and the model's activity callback and is executed at the end of each pass.
 * Dirty bits: 1 pin code, 2 confirmation, 4 header, 8 model replaced, 16 full rebind. Combined
 * masks make each pass touch only what those bits affect.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.login.PinCodeLoginViewModel;
import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.ConsentStateHolder;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

public class LoginBinding
extends TwoFieldFormBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Despite its name, this listener copies firstField's text into the model's getPinCode
     * LiveData.
     */
    private InverseBindingListener emailTextChangedListener = new InverseBindingListener(){

        @Override
        public void onChange() {
            String string = TextViewBindingAdapter.getTextString(LoginBinding.this.firstField);
            PinCodeLoginViewModel pinCodeLoginViewModel = LoginBinding.this.formState;
            boolean bl = false;
            if (pinCodeLoginViewModel != null) {
                bl = true;
            }
            // An edit is dropped when the model or its pin code LiveData is null.
            if (bl) {
                MutableLiveData<String> mutableLiveData = pinCodeLoginViewModel.getPinCode();
                bl = mutableLiveData != null;
                if (bl) {
                    mutableLiveData.setValue(string);
                }
            }
        }
    };
    /**
     * Copies secondField's text into the model's getConfirmation LiveData, with the same null
     * handling as the first listener.
     */
    private InverseBindingListener passwordTextChangedListener = new InverseBindingListener(){

        @Override
        public void onChange() {
            String string = TextViewBindingAdapter.getTextString(LoginBinding.this.secondField);
            PinCodeLoginViewModel pinCodeLoginViewModel = LoginBinding.this.formState;
            boolean bl = false;
            if (pinCodeLoginViewModel != null) {
                bl = true;
            }
            if (bl) {
                MutableLiveData<String> mutableLiveData = pinCodeLoginViewModel.getConfirmation();
                bl = mutableLiveData != null;
                if (bl) {
                    mutableLiveData.setValue(string);
                }
            }
        }
    };
    private long mDirtyFlags;
    private final RelativeLayout root;

    static {
        // The included button layout attaches to view index 1 (the RelativeLayout) and takes slot
        // 4; the toolbar id takes slot 5 of the six.
        String[] arrn = new String[]{"ui_kit_bindable_progress_primary_button"};
        int[] arrn2 = new int[]{4};
        int[] arrn3 = new int[]{R.layout.ui_kit_bindable_progress_primary_button};
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, arrn, arrn2, arrn3);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vaimoo_toolbar, 5);
    }

    public LoginBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private LoginBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // 3 is the count of observed fields: pin code (id 0), confirmation (id 1) and header (id
        // 2).
        super(dataBindingComponent, view, 3, (ProgressViewBinding) bindings[4], (EditText) bindings[2],
                (EditText) bindings[3], (LinearLayout) bindings[0], (UiKitTopBar) bindings[5]);
        long l = -1L;
        this.mDirtyFlags = l;
        // Registers header as contained, so its rebind requests route through this binding.
        this.setContainedBinding(this.header);
        // Both fields get string tags before the root's tag is cleared; setRootTag then marks the
        // root view as owned by this binding.
        this.firstField.setTag("Email");
        this.secondField.setTag("Password");
        this.formContainer.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[1];
        this.root = relativeLayout;
        this.root.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    private boolean onChangeIncludedProgressButton(ProgressButtonBinding progressButtonBinding, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            long l;
            long l2 = this.mDirtyFlags;
            // Bit 4 is in no mask that executeBindings tests. It only makes hasPendingBindings
            // true so that a pass runs and reaches executeBindingsOn(header).
            this.mDirtyFlags = l = l2 | 4L;
            return true;
        }
    }

    private boolean onChangeViewModelPassword(MutableLiveData<String> mutableLiveData, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            long l;
            long l2 = this.mDirtyFlags;
            this.mDirtyFlags = l = l2 | 2L;
            return true;
        }
    }

    private boolean onChangeViewModelEmail(MutableLiveData<String> mutableLiveData, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            long l;
            long l2 = this.mDirtyFlags;
            this.mDirtyFlags = l = l2 | 1L;
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setFormState((PinCodeLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        // Field ids match the registration slots used in executeBindings: 0 pin code, 1
        // confirmation, 2 header.
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    return false;
                }
                return this.onChangeIncludedProgressButton((ProgressButtonBinding)object, n2);
            }
            return this.onChangeViewModelPassword((MutableLiveData)object, n2);
        }
        return this.onChangeViewModelEmail((MutableLiveData)object, n2);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // header observes its own LiveData, so it needs the same lifecycle owner.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setFormState(PinCodeLoginViewModel pinCodeLoginViewModel) {
        this.formState = pinCodeLoginViewModel;
        synchronized (this) {
            long l;
            long l2 = this.mDirtyFlags;
            // Bit 8 falls under masks 25, 26 and 24, so a new model refreshes both fields and the
            // header's callback.
            this.mDirtyFlags = l = l2 | 8L;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long l;
        String string;
        String string2;
        ConsentStateHolder consentStateHolder;
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PinCodeLoginViewModel pinCodeLoginViewModel = this.formState;
        // 27 is 1|2|8|16, so anything except a lone header change enters this block.
        long l2 = 27L & l;
        if (l2 != 0L) {
            MutableLiveData<String> mutableLiveData;
            // 25 is 1|8|16. Example: a pin code change gives l=1, which passes 25 but not 26, so
            // only firstField is refreshed and string2 stays null without being applied.
            if ((l & 25L) != 0L) {
                if (pinCodeLoginViewModel != null) {
                    mutableLiveData = pinCodeLoginViewModel.getPinCode();
                } else {
                    mutableLiveData = null;
                }
                // Re-registering slot 0 moves the observer to the current model's LiveData; null
                // just drops the old observer.
                this.updateLiveDataRegistration(0, mutableLiveData);
                string = mutableLiveData != null ? (String)mutableLiveData.getValue() : null;
            } else {
                string = null;
            }
            // 26 is 2|8|16, which covers a confirmation change, a new model or a full rebind.
            if ((l & 26L) != 0L) {
                if (pinCodeLoginViewModel != null) {
                    mutableLiveData = pinCodeLoginViewModel.getConfirmation();
                } else {
                    mutableLiveData = null;
                }
                // Slot 1 observes the confirmation LiveData, and its changes come back as field id
                // 1.
                this.updateLiveDataRegistration(1, mutableLiveData);
                string2 = mutableLiveData != null ? (String)mutableLiveData.getValue() : null;
            } else {
                string2 = null;
            }
            // 24 is 8|16, so the callback is re-read only when the model is replaced or on a full
            // rebind, not on a field edit.
            boolean bl2 = (l & 24L) != 0L && pinCodeLoginViewModel != null;
            if (bl2) {
                consentStateHolder = pinCodeLoginViewModel.getActivityCallback();
            } else {
                consentStateHolder = null;
            }
        } else {
            consentStateHolder = null;
            string = null;
            string2 = null;
        }
        // The title and both watchers are set only on a full rebind, so repeated passes do not add
        // duplicate watchers.
        if ((16L & l) != 0L) {
            this.header.setTitle(this.getRoot().getResources().getString(R.string.generic_continue));
            TextViewBindingAdapter.setTextWatcher(this.firstField, null, null, null, this.emailTextChangedListener);
            TextViewBindingAdapter.setTextWatcher(this.secondField, null, null, null, this.passwordTextChangedListener);
        }
        if ((l & 24L) != 0L) {
            // Guarded by the same 24 mask as the fetch, so a null from a skipped fetch never
            // reaches header.
            this.header.setUiModel(consentStateHolder);
        }
        if ((l & 25L) != 0L) {
            // The same mask 25 guards both reading and applying the value, which keeps a stale
            // null from clearing firstField.
            TextViewBindingAdapter.setText(this.firstField, string);
        }
        if ((l & 26L) != 0L) {
            // Mask 26 matches the read above, so secondField changes only when its own source or
            // the model changed.
            TextViewBindingAdapter.setText(this.secondField, string2);
        }
        // Runs header's pending work in this pass, including any change flagged by bit 4.
        ViewDataBinding.executeBindingsOn(this.header);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks header as well, since its bindings run only inside this pass.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 satisfies every mask in executeBindings, and invalidating header makes it
            // rebind fully too.
            this.mDirtyFlags = 16L;
        }
        this.header.invalidateAll();
        this.requestRebind();
    }
}
