/*
 * Binds a privacy settings screen to a DataSharingViewModel. A consent switch stays in two-way
 * sync with the view model's consent LiveData. An included progress button shows the error-message
 * LiveData as its title and the submit-button state holder as its model. setViewModel and the two
 * LiveData observers set dirty bits, and executeBindings reads and clears them under the lock,
 * updates only the views those bits affect, then runs the included binding's pass. The lifecycle
 * owner, invalidation and pending state are all forwarded to the included binding so the two stay
 * in step.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import com.vaimoo.barisharing.R;
import dk.privifen.mobile.ui.ConsentStateHolder;
import app.profile.DataSharingViewModel;

public class PrivacyBinding extends SettingsPrivacyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0, the root, includes the progress button layout, whose binding lands in slot 2 of the
    // 7-slot array.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
        new String[] {"ui_kit_bindable_progress_primary_button"},
        new int[] {2},
        new int[] { R.layout.ui_kit_bindable_progress_primary_button});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vaimoo_toolbar, 3);
    sViewsWithIds.put(R.id.privacy_text, 4);
    sViewsWithIds.put(R.id.third_parties_text, 5);
    sViewsWithIds.put(R.id.last_modify, 6);
  }
  @NonNull
  private final ProgressViewBinding progressButton;
  /**
   * Writes the switch's checked state back into viewModel.consent. It is attached once, during the
   * pass that follows invalidateAll.
   */
  private InverseBindingListener switchListener = new ConsentSwitchListener();
  /**
   * Bit 0x1 means consent changed, 0x2 button text changed, 0x4 view model replaced and 0x8 full
   * invalidation; the starting value -1 sets them all until the first pass.
   */
  private long mDirtyFlags = -1L;

  public PrivacyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private PrivacyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields are reserved: slot 0 observes consent and slot 1 observes the button text.
    super(bindingComponent, root, 2
        , (android.widget.TextView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.SwitchCompat) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (dk.privifen.mobile.ui.widget.UiKitTopBar) bindings[3]
        );
    this.contentLayout.setTag(null);
    this.progressButton = (ProgressViewBinding) bindings[2];
    setContainedBinding(this.progressButton);
    this.consentSwitch.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
      boolean variableSet = true;
      if (11 == variableId) {
          setViewModel((DataSharingViewModel) variable);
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
        // The local field id is the slot given to updateLiveDataRegistration, so 0 is consent and
        // 1 is the button text; the casts rely on that pairing.
        return onChangeConsent((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeButtonText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeConsent(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Consent, int fieldId) {
    // 0 is the id for any property change
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeButtonText(androidx.lifecycle.MutableLiveData<java.lang.String> buttonText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarding the owner lets LiveData bound inside the included button observe with the same
    // lifecycle.
    progressButton.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  public void setViewModel(@Nullable DataSharingViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DataSharingViewModel viewModel = this.viewModel;
    // viewModel.consent.getValue()
    boolean viewModelConsentGetValue = false;
    // viewModel.buttonText.getValue()
    java.lang.String buttonTextGetValue = null;
    // viewModel.submitButton
    ConsentStateHolder viewModelSubmitButton = null;

    // Each mask picks out the changes that require a value to be read again: 0xd is 1|4|8 for
    // consent, 0xe is 2|4|8 for the button text and 0xc is 4|8 for the submit button. For example,
    // a consent change alone sets 0x1. Then 0x1 & 0xd is nonzero, while 0x1 & 0xe and 0x1 & 0xc
    // are zero, so only the switch is updated.
    if ((dirtyFlags & 0xfL) != 0) {
      if ((dirtyFlags & 0xdL) != 0) {
        MutableLiveData<java.lang.Boolean> viewModelConsent = null;
        if (viewModel != null) {
          viewModelConsent = viewModel.getConsentLiveData();
        }
        // Re-registering the observer on the current LiveData, or on null when there is no view
        // model, keeps slot 0 pointed at the model in use.
        updateLiveDataRegistration(0, viewModelConsent);
        // safeUnbox turns a null value or missing LiveData into false, so the switch then shows
        // unchecked.
        viewModelConsentGetValue = safeUnbox(viewModelConsent != null ? viewModelConsent.getValue() : null);
      }
      if ((dirtyFlags & 0xeL) != 0) {
        MutableLiveData<java.lang.String> viewModelButtonText = null;
        if (viewModel != null) {
          viewModelButtonText = viewModel.getErrorMessage();
        }
        updateLiveDataRegistration(1, viewModelButtonText);
        if (viewModelButtonText != null) {
          buttonTextGetValue = viewModelButtonText.getValue();
        }
      }
      if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
        viewModelSubmitButton = viewModel.getSubmitButton();
      }
    }

    if ((dirtyFlags & 0xeL) != 0) {
        progressButton.setTitle(buttonTextGetValue);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        progressButton.setUiModel(viewModelSubmitButton);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        CompoundButtonBindingAdapter.setChecked(this.consentSwitch, viewModelConsentGetValue);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // Runs only on full invalidation, so the inverse listener is attached once rather than on
        // every change.
        CompoundButtonBindingAdapter.setListeners(this.consentSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, switchListener);
    }
    // Runs after this binding's own updates, so the title and model just pushed into the included
    // binding are applied in the same pass.
    executeBindingsOn(progressButton);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding also counts, since its pass is run from
    // executeBindings.
    if (progressButton.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
    }
    progressButton.invalidateAll();
    requestRebind();
  }

  // Listener Stub Implementations
    private class ConsentSwitchListener implements androidx.databinding.InverseBindingListener {

        @Override
        public void onChange() {
            // writes the switch state back into viewModel.consent
            boolean callbackArg_0 = consentSwitch.isChecked();
            // viewModel.consent != null
            boolean viewModelConsentJavaLangObjectNull = false;
            // viewModel
            DataSharingViewModel viewModel = PrivacyBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.consent
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelConsent = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelConsent = viewModel.getConsentLiveData();

                viewModelConsentJavaLangObjectNull = (viewModelConsent) != (null);
                if (viewModelConsentJavaLangObjectNull) {

                    // setValue fires the slot 0 observer, which sets 0x1 and schedules a pass that
                    // sets the switch to the value it already shows.
                    viewModelConsent.setValue(callbackArg_0);
                }
            }
        }
    }
}
