/*
 * Binds a PaymentViewModel to the wallet refill layout in both directions: the model's price-text
 * LiveData fills balanceText, edits to balanceText flow back into it, and the two icons call
 * adjustAmount with false or true. The private constructor creates PositionClickListeners with ids
 * 1 and 2 and calls invalidateAll. executeBindings then uses dirtyFlags to decide whether to
 * refresh the text, re-register the LiveData observer and attach the listeners.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.feature.payment.PaymentViewModel;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;
import dk.privifen.mobile.ui.widget.UiKitTopBar;
import dk.privifen.mobile.ui.widget.WalletCard;
import listeners.PositionClickListener;

public class WalletBindingImpl extends RefillWalletBinding implements PositionClickListener.ItemClickHandler {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Slots 4 to 9 are found by id; the root at 0 and slots 1 to 3 (balanceText and the two icons)
   * are found by their tags, which the constructor clears.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.loading_progress_bar, 4);
    sViewsWithIds.put(R.id.container, 5);
    sViewsWithIds.put(R.id.vaimoo_toolbar, 6);
    sViewsWithIds.put(R.id.wallet_card, 7);
    sViewsWithIds.put(R.id.li_product_title, 8);
    sViewsWithIds.put(R.id.refill_wallet_button, 9);
  }

  private final ConstraintLayout rootLayout;

  private final android.view.View.OnClickListener containerClickListener;

  private final android.view.View.OnClickListener refillClickListener;

  // Writes the edited balance text back into viewModel.getPriceText()
  private InverseBindingListener titleChangedListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String balanceTextValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(balanceText);
      PaymentViewModel viewModel = mViewModel;
      if (viewModel != null) {
        MutableLiveData<String> viewModelPriceText = viewModel.getPriceText();
        if (viewModelPriceText != null) {
          viewModelPriceText.setValue(balanceTextValue);
        }
      }
    }
  };

  /**
   * Bit 0x1 means the price-text LiveData changed, 0x2 a new view model and 0x4 a full
   * invalidation, the only bit that attaches listeners; invalidateAll in the constructor replaces
   * the initial -1.
   */
  private long dirtyFlags = -1L;

  public WalletBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private boolean onLiveDataChanged(MutableLiveData<String> LiveData,
      int fieldId) {
    // fieldId 0 means the observed LiveData's value changed, so the text is marked dirty, and
    // returning true lets the base class schedule a rebind.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
      boolean variableSet = true;
      // Only variable id 11 sets the model; any other id returns false.
      if (11 == variableId) {
          setViewModel((PaymentViewModel) variable);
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
        return onLiveDataChanged((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }

  @Override
  public void setViewModel(PaymentViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int viewId, android.view.View view) {
    // Id 1 is refillClickListener on iconLeft and id 2 is containerClickListener on iconRight, as
    // set in the constructor; a click before a model is set does nothing.
    switch(viewId) {
        case 1: {
            final PaymentViewModel vm = mViewModel;
            boolean callbackArg = (vm) != null;
            if (callbackArg) {
                vm.adjustAmount(false);
            }
            break;
        }
        case 2: {
            final PaymentViewModel vm = mViewModel;
            boolean callbackArg = (vm) != null;
            if (callbackArg) {
                vm.adjustAmount(true);
            }
            break;
        }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String viewModelPriceTextGet = null;
    MutableLiveData<String> viewModelPriceText = null;
    PaymentViewModel viewModel = mViewModel;

    // Mask 0x7 covers all three bits, so any change rereads the LiveData. For example,
    // setViewModel alone leaves 0x2: 0x2 & 0x7 is nonzero, so the text refreshes, while 0x2 & 0x4
    // is zero, so the listeners stay as they are.
    if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
            viewModelPriceText = viewModel.getPriceText();
        }
        // Runs even when the LiveData is null, so slot 0 stops observing an earlier model's
        // LiveData when the model is cleared or replaced.
        updateLiveDataRegistration(0, viewModelPriceText);

        if (viewModelPriceText != null) {
            viewModelPriceTextGet = viewModelPriceText.getValue();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, viewModelPriceTextGet);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // The before, on and after callbacks are null, so only titleChangedListener runs on each
        // edit.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.balanceText, null, null, null, titleChangedListener);
        this.iconLeft.setOnClickListener(refillClickListener);
        this.iconRight.setOnClickListener(containerClickListener);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  private WalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount 1 reserves the single observed slot 0 used for the price-text LiveData.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[5]
        , (TextView) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (GobikeTextView) bindings[8]
        , (ProgressBar) bindings[4]
        , (UiKitProgressButton) bindings[9]
        , (UiKitTopBar) bindings[6]
        , (WalletCard) bindings[7]
        );
    this.balanceText.setTag(null);
    this.iconLeft.setTag(null);
    this.iconRight.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    containerClickListener = new PositionClickListener(this, 2);
    refillClickListener = new PositionClickListener(this, 1);
    invalidateAll();
  }

}
