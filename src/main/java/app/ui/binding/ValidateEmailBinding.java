/*
 * Binds a screen rooted in a RelativeLayout that includes a reusable progress-button layout, and
 * pushes an activity callback and a fixed button message into that included binding. The
 * IncludedLayouts table places the included binding in slot 2 inside the LinearLayout at slot 1,
 * and the constructor registers it as a contained binding. The overrides forward invalidation,
 * pending checks and the lifecycle owner to the included binding. Dirty bit 0x1 marks a new view
 * model and bit 0x2 a full invalidation. executeBindings snapshots both bits under the lock,
 * applies the matching updates and then runs the included binding's pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.feature.login.LoginViewModel;
import dk.privifen.mobile.ui.ConsentStateHolder;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitTopBar;
import email.EmailViewModel;

public class ValidateEmailBinding extends ProgressButtonBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 is set by setViewModel and bit 0x2 by invalidateAll; executeBindings takes a copy
     * and resets the field to 0 under the lock.
     */
    private long mDirtyFlags;
    private final LinearLayout mInfoContainer;
    private final ProgressTextBinding mIncludedButton;
    private final RelativeLayout mRootLayout;

    static {
        // Seven slots: the root at 0, the LinearLayout at 1, the included binding at 2, and the
        // four ids at 3 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The view at slot 1 includes ui_kit_bindable_progress_secondary_button, and mapBindings
        // stores that layout's binding at slot 2.
        ValidateEmailBinding.sIncludes.setIncludes(1, new String[]{"ui_kit_bindable_progress_secondary_button"}, new int[]{2}, new int[]{R.layout.ui_kit_bindable_progress_secondary_button});
        sViewsWithIds = new SparseIntArray();
        ValidateEmailBinding.sViewsWithIds.put(R.id.vaimoo_toolbar, 3);
        ValidateEmailBinding.sViewsWithIds.put(R.id.fragment_validate_email_info_step, 4);
        ValidateEmailBinding.sViewsWithIds.put(R.id.use_validation_button, 5);
        ValidateEmailBinding.sViewsWithIds.put(R.id.enter_email_button_open, 6);
    }

    public ValidateEmailBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, ValidateEmailBinding.sIncludes, ValidateEmailBinding.sViewsWithIds));
    }

    private ValidateEmailBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] mapBindings) {
        super(dataBindingComponent, view, 0, (Button) mapBindings[6], (LinearLayout) mapBindings[4], (GobikeTextView) mapBindings[5], (UiKitTopBar) mapBindings[3]);
        this.mDirtyFlags = -1L;
        (this.mRootLayout = (RelativeLayout) mapBindings[0]).setTag((Object) null);
        (this.mInfoContainer = (LinearLayout) mapBindings[1]).setTag((Object) null);
        // mIncludedButton must be assigned before invalidateAll at the end, because that method
        // calls into it. Marking it as contained lets this binding drive its passes through
        // executeBindingsOn.
        setContainedBinding(this.mIncludedButton = (ProgressTextBinding) mapBindings[2]);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
        }
        // Pending if this binding's own flags are set, or otherwise if the included binding
        // reports pending work.
        return this.mIncludedButton.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x2 is set, but the 0x3 masks in executeBindings include it, so invalidation
            // both resets the message and re-reads the callback.
            this.mDirtyFlags = 2L;
        }
        // The included binding is invalidated as well, so its own views are rebound in the same
        // pass.
        this.mIncludedButton.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Id 11 is the only variable accepted; any other id returns false and changes nothing.
        if (11 == variableId) {
            setViewModel((EmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        // The owner is passed on, so the included binding uses the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.mIncludedButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(final EmailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // 11 is the same id that setVariable accepts, so observers of that property are told the
        // model changed.
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The stored model is read as a LoginViewModel to get its activity callback; when it is
        // null, the callback stays null and null is handed to the button.
        final LoginViewModel loginViewModel = (LoginViewModel)this.viewModel;
        ConsentStateHolder activityCallback = null;
        resolveCallback:
        {
            // Worked case: after setViewModel alone the flags are 0x1, so the callback is read and
            // the 0x3 test below passes, while the 0x2 test fails and the message is left
            // unchanged. Right after construction the flags are 0x2, so both branches run.
            if ((mDirtyFlags & 0x3L) == 0x0L) {
                break resolveCallback;
            }
            if (loginViewModel != null) {
                activityCallback = loginViewModel.getActivityCallback();
                break resolveCallback;
            }
            activityCallback = null;
        }
        if ((mDirtyFlags & 0x2L) != 0x0L) {
            // The message comes from a string resource whenever bit 0x2 is set and does not depend
            // on the view model.
            this.mIncludedButton.setMessage(this.getRoot().getResources().getString(R.string.view_validate_email_button_resend_email));
        }
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            this.mIncludedButton.setViewModel(activityCallback);
        }
        // Runs the included binding's pending pass after its message and model are set, so it
        // applies the new values in this same pass.
        executeBindingsOn(this.mIncludedButton);
    }
}
