/*
 * Binds an email form to a MailLoginViewModel in both directions. executeBindings copies the
 * model's email LiveData into the input field and registers to observe it, and
 * emailTextChangedListener writes edits back into that LiveData. An included progress button
 * binding, header, gets its title and the model's activity callback, and its bindings run in the
 * same pass. Dirty bits: 1 email changed, 2 header changed, 4 model replaced, 8 full rebind.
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
import app.login.MailLoginViewModel;
import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.ConsentStateHolder;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

public class EnterEmailBinding
        extends EditTextScreenBinding {
  /**
   * The array has six slots. View index 1 (the RelativeLayout) carries the included button layout
   * at slot 3, and ids fill slots 4 and 5.
   */
  private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
  private static final SparseIntArray sViewsWithIds;
  // Writes the edited text back into the view model's email value
  private InverseBindingListener emailTextChangedListener = new InverseBindingListener() {

    @Override
    public void onChange() {
      String textString = TextViewBindingAdapter.getTextString(EnterEmailBinding.this.inputField);
      MailLoginViewModel formViewModel = EnterEmailBinding.this.formViewModel;
      boolean z = false;
      if (formViewModel != null) {
        z = true;
      }
      // The edit is dropped when either the view model or its email LiveData is null; otherwise
      // setValue requires the main thread, where text watchers run.
      if (z) {
        MutableLiveData<String> email = formViewModel.getEmail();
        if (email != null) {
          z = true;
        } else {
          z = false;
        }
        if (z) {
          email.setValue(textString);
        }
      }
    }
  };
  private long mDirtyFlags;
  private final RelativeLayout root;

  static {
    sIncludes.setIncludes(1, new String[]{"ui_kit_bindable_progress_primary_button"}, new int[]{3},
            new int[]{R.layout.ui_kit_bindable_progress_primary_button});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vaimoo_toolbar, 4);
    sViewsWithIds.put(R.id.fragment_enter_email_anchor1, 5);
  }

  public EnterEmailBinding(DataBindingComponent dataBindingComponent, View view) {
    this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
  }

  private EnterEmailBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
    // The third argument, 2, is the count of observed fields: id 0 for the email LiveData and id 1
    // for the included button.
    super(dataBindingComponent, view,
            2, (LinearLayout) bindings[0], (GobikeTextView) bindings[5], (EditText) bindings[2], (ProgressViewBinding) bindings[3], (UiKitTopBar) bindings[4]);
    mDirtyFlags = -1L;
    formContainer.setTag(null);
    inputField.setTag("Email");
    root = (RelativeLayout) bindings[1];
    root.setTag(null);
    // Registers header as contained, so its rebind requests route through this binding.
    setContainedBinding(this.header);
    setRootTag(view);
    invalidateAll();
  }

  private boolean onChangeIncludedProgressButton(ProgressButtonBinding progressButtonBinding, int i) {
    // Only property id 0 (the whole object changed) marks the header dirty; other ids return false
    // and trigger nothing.
    if (i != 0) {
      return false;
    }
    synchronized (this) {
      this.mDirtyFlags |= 2;
    }
    return true;
  }

  private boolean onChangeViewModelEmail(MutableLiveData<String> mutableLiveData, int i) {
    if (i != 0) {
      return false;
    }
    synchronized (this) {
      this.mDirtyFlags |= 1;
    }
    return true;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
      boolean variableSet = true;
      if (11 == variableId) {
          setFormViewModel((MailLoginViewModel) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int i, Object obj, int i2) {
    // Field id 0 is the email LiveData registered in executeBindings and id 1 is header; any other
    // id is ignored.
    if (i == 0) {
      return onChangeViewModelEmail((MutableLiveData) obj, i2);
    }
    if (i != 1) {
      return false;
    }
    return onChangeIncludedProgressButton((ProgressButtonBinding) obj, i2);
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // header observes its own LiveData, so it needs the same owner; without it, header's observers
    // would not follow this lifecycle.
    this.header.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setFormViewModel(MailLoginViewModel mailLoginViewModel) {
    this.formViewModel = mailLoginViewModel;
    synchronized (this) {
      // Bit 4 causes the next pass to re-read the email and activity callback from the new model.
      this.mDirtyFlags |= 4;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long j;
    String str;
    MutableLiveData<String> mutableLiveData;
    ConsentStateHolder consentStateHolder;
    synchronized (this) {
      j = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    MailLoginViewModel formViewModel = this.formViewModel;
    // 13 is 1|4|8. Example: an email change sets l to 1, 13 & 1 is nonzero, and the text
    // refreshes; 12 & 1 is zero, so the callback is not fetched.
    int i = 13;
    if ((i & j) != 0) {
      if (formViewModel != null) {
        mutableLiveData = formViewModel.getEmail();
      } else {
        mutableLiveData = null;
      }
      // Re-registering slot 0 moves the observer to the current model's LiveData; with null it
      // only stops observing the old one.
      updateLiveDataRegistration(0, mutableLiveData);
      str = mutableLiveData != null ? (String) mutableLiveData.getValue() : null;
      // Mask 12 is 4|8, so the activity callback is fetched only for a new model or a full rebind.
      if ((j & 12) != 0 && formViewModel != null) {
        consentStateHolder = formViewModel.getActivityCallback();
      } else {
        consentStateHolder = null;
      }
    } else {
      consentStateHolder = null;
      str = null;
    }
    if ((i & j) != 0) {
      TextViewBindingAdapter.setText(this.inputField, str);
    }
    if ((8 & j) != 0) {
      // The watcher and the title are set once, on the full-rebind bit 8, so later passes do not
      // stack duplicate watchers.
      TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.emailTextChangedListener);
      this.header.setTitle(getRoot().getResources().getString(R.string.generic_continue));
    }
    // The same mask 12 guards the fetch above, so a null callback from a skipped fetch never
    // reaches header.
    if ((j & 12) != 0) {
      this.header.setUiModel(consentStateHolder);
    }
    // Runs header's pending bindings now so the button state matches the form in the same frame.
    ViewDataBinding.executeBindingsOn(this.header);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0) {
        return true;
      }
    }
    // header's pending work counts too, since it runs inside this binding's pass.
    if (this.header.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 8 alone selects every block in executeBindings; header is invalidated too, so its
      // views refresh as well.
      this.mDirtyFlags = 8;
    }
    this.header.invalidateAll();
    requestRebind();
  }
}
