/*
 * Connects a coupon view model to a discount code form: LiveData changes mark bits in dirtyFlags,
 * and a later executeBindings pass copies the changed values into the views. Three LiveData slots
 * (header text, photo uri, discount code) are observed, the view model and an invalidate-all
 * request take two more bits, and each view is refreshed only when one of its bits is set. Typing
 * in the code field flows the other way through an inverse listener that writes the text into the
 * same LiveData. An included primary button binding is created with this one and receives its
 * lifecycle owner, invalidation and binding passes.
 */
package databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vaimoo.barisharing.R;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import dk.privifen.mobile.ui.ConsentStateHolder;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.SegmentedProgressBar;
import dk.privifen.mobile.ui.widget.UiKitTopBar;
import app.coupon.BaseCouponViewModel;
import app.coupon.CouponSubmitViewModel;
import app.ui.binding.ProgressViewBinding;
import app.ui.binding.SegmentedFormBinding;

public class FragmentDiscountCodeBindingImpl extends SegmentedFormBinding {
    /**
     * Fifteen slots match the view count passed to mapBindings; index 4 hosts the included button
     * layout at index 5, and indices 6 to 14 are views found by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);
    private static final SparseIntArray sViewsWithIds;
    // Writes edits of the discount code field back to the view model
    private InverseBindingListener discountCodeInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(FragmentDiscountCodeBindingImpl.this.inputText);
            BaseCouponViewModel model = FragmentDiscountCodeBindingImpl.this.mViewModel;
            if (model != null) {
                MutableLiveData<String> discountCode = model.getMessageLiveData();
                if (discountCode != null) {
                    discountCode.setValue(text);
                }
            }
        }
    };
    // Dirty bits: 1 header text, 2 photo uri, 4 discount code, 8 view model, 16 invalidate all
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final ProgressViewBinding primaryButtonBinding;

    static {
        sIncludes.setIncludes(4, new String[]{"ui_kit_bindable_progress_primary_button"}, new int[]{5},
                new int[]{R.layout.ui_kit_bindable_progress_primary_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vaimoo_toolbar, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.issuer_description, 8);
        sViewsWithIds.put(R.id.discount_code_label, 9);
        sViewsWithIds.put(R.id.discount_code_invalid_code_chips, 10);
        sViewsWithIds.put(R.id.photo_container, 11);
        sViewsWithIds.put(R.id.ticket_photo, 12);
        sViewsWithIds.put(R.id.invalid_qr, 13);
        sViewsWithIds.put(R.id.retry_button, 14);
    }

    public FragmentDiscountCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0 sets the discount code bit and reports a change; any other id leaves the
     * flags alone and returns false, so no rebind is requested.
     */
    private boolean onChangeViewModelDiscountCode(MutableLiveData<String> discountCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPhotoUri(MutableLiveData<Uri> photoUri, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelHeaderText(MutableLiveData<String> headerText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 11 is accepted, and it is cast to CouponSubmitViewModel, so a value of
     * another type throws ClassCastException; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((CouponSubmitViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Local field ids match the slots registered in executeBindings: 0 header text, 1 photo uri, 2
     * discount code. Any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onChangeViewModelDiscountCode((MutableLiveData) object, fieldId);
            }
            return onChangeViewModelPhotoUri((MutableLiveData) object, fieldId);
        }
        return onChangeViewModelHeaderText((MutableLiveData) object, fieldId);
    }

    /**
     * Forwarding the owner keeps the included button's LiveData observers tied to the same
     * lifecycle as this screen.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        primaryButtonBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(CouponSubmitViewModel model) {
        mViewModel = model;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        BaseCouponViewModel model = mViewModel;
        String headerText;
        ConsentStateHolder buttonState;
        Uri photoUri;
        String discountCode;
        // 0x1f covers all five bits, so when it is zero nothing is read from the model.
        if ((0x1fL & dirty) != 0L) {
            // 0x19 is header (1), model (8) and invalidate (16). For example, dirty = 4 (only the
            // discount code changed) skips this block and leaves the header view untouched.
            if ((dirty & 0x19L) != 0L) {
                LiveData<String> headerLiveData;
                if (model != null) {
                    headerLiveData = model.getCodeLiveData();
                } else {
                    headerLiveData = null;
                }
                // Registration comes before reading the value, and registering null when the model
                // is missing drops any observer left from a previous model.
                updateLiveDataRegistration(0, headerLiveData);
                if (headerLiveData != null) {
                    headerText = headerLiveData.getValue();
                } else {
                    headerText = null;
                }
            } else {
                headerText = null;
            }
            // The button state is not LiveData, so it is read again only when the model changes or
            // everything is invalidated (mask 0x18).
            buttonState = (dirty & 0x18L) != 0L && model != null ? model.getSubmitButtonViewModel() : null;
            if ((dirty & 0x1aL) != 0L) {
                LiveData<Uri> photoLiveData;
                if (model != null) {
                    photoLiveData = model.getUriLiveData();
                } else {
                    photoLiveData = null;
                }
                updateLiveDataRegistration(1, photoLiveData);
                if (photoLiveData != null) {
                    photoUri = photoLiveData.getValue();
                } else {
                    photoUri = null;
                }
            } else {
                photoUri = null;
            }
            // 0x1c is discount code (4), model (8) and invalidate (16); it uses slot 2, the same
            // slot onFieldChange maps to the discount code.
            if ((dirty & 0x1cL) != 0L) {
                LiveData<String> discountCodeLiveData;
                if (model != null) {
                    discountCodeLiveData = model.getMessageLiveData();
                } else {
                    discountCodeLiveData = null;
                }
                updateLiveDataRegistration(2, discountCodeLiveData);
                if (discountCodeLiveData != null) {
                    discountCode = discountCodeLiveData.getValue();
                } else {
                    discountCode = null;
                }
            } else {
                discountCode = null;
            }
        } else {
            discountCode = null;
            headerText = null;
            photoUri = null;
            buttonState = null;
        }
        // The same 0x1c mask guards the write, so the field is set only when discountCode was
        // actually re-read above.
        if ((dirty & 0x1cL) != 0L) {
            TextViewBindingAdapter.setText(inputText, discountCode);
        }
        // Bit 16 is set only by invalidateAll, so the text watcher and the button title are
        // installed on the first pass or after a full invalidation, not on every value change.
        if ((0x10L & dirty) != 0L) {
            TextViewBindingAdapter.setTextWatcher(inputText, null, null, null, discountCodeInputTextAttrChanged);
            primaryButtonBinding.setTitle(getRoot().getResources().getString(R.string.generic_continue));
        }
        if ((0x19L & dirty) != 0L) {
            TextViewBindingAdapter.setText(infoText, headerText);
        }
        if ((dirty & 0x18L) != 0L) {
            primaryButtonBinding.setUiModel(buttonState);
        }
        if ((dirty & 0x1aL) != 0L) {
            ImageViewBindingAdapter.setImageUri(iconImage, photoUri);
        }
        // Runs on every pass, whatever the flags, so pending work in the included button binding
        // is always flushed with this one.
        ViewDataBinding.executeBindingsOn(primaryButtonBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (primaryButtonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        primaryButtonBinding.invalidateAll();
        requestRebind();
    }

    private FragmentDiscountCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed to the base class is the number of LiveData slots observed. Index 0 of the
        // mapped array is the root layout and index 5 the included button binding.
        super(bindingComponent, root, 3, (LinearLayout) bindings[4], (EditText) bindings[2], (TextView) bindings[10],
                (GobikeTextView) bindings[9], (TextView) bindings[13], (GobikeTextView) bindings[8],
                (GobikeTextView) bindings[1], (ImageView) bindings[3], (LinearLayout) bindings[11],
                (SegmentedProgressBar) bindings[7], (Button) bindings[14], (GobikeTextView) bindings[12],
                (UiKitTopBar) bindings[6]);
        // Clearing these tags removes the markers the binding lookup left on the views it writes
        // to.
        container.setTag(null);
        inputText.setTag(null);
        infoText.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        primaryButtonBinding = (ProgressViewBinding) bindings[5];
        // Registering the included binding as contained lets the base class manage it together
        // with this binding.
        setContainedBinding(primaryButtonBinding);
        iconImage.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit and requests a rebind, so the first binding pass fills every
        // view.
        invalidateAll();
    }
}
