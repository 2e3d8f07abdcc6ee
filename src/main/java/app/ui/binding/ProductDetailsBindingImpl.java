/*
 * Keeps the pay button's visibility in step with a boolean LiveData that ProductsViewModel's
 * getCouponLoading returns. Three events each set a bit in mDirtyFlags and request a rebind:
 * setting the view model, a change in that LiveData, and invalidateAll. executeBindings later
 * takes and clears those bits under a lock, reads the LiveData again, registers it as observed
 * slot 0 and applies the visibility. Every other view is only located once and handed to the
 * superclass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import dk.privifen.mobile.feature.products.ProductsViewModel;
import dk.privifen.mobile.ui.widget.GobikeProgressBar;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitModuleWithIcon;
import dk.privifen.mobile.ui.widget.UiKitTopBar;
import util.ViewVisibility;

public class ProductDetailsBindingImpl extends ProductConfirmBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout mRootContainer;

  // 0x1: coupon loading changed, 0x2: view model set, 0x4: full rebind
  private long mDirtyFlags = -1L;

  public ProductDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a 25-slot array. Slot 0 is the root container, slots 2 to 24 come from the
    // ids in sViewsWithIds, and slot 1 has no entry there.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private ProductDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed fields, and slot 0 is the one the coupon LiveData uses. Each
    // cast assumes its array slot holds that type, so any change to the layout means checking this
    // list.
    super(bindingComponent, root, 1
        , (GobikeTextView) bindings[12]
        , (GobikeProgressBar) bindings[2]
        , (LinearLayout) bindings[4]
        , (GobikeTextView) bindings[6]
        , (GobikeTextView) bindings[7]
        , (UiKitModuleWithIcon) bindings[23]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[19]
        , (GobikeTextView) bindings[20]
        , (CardView) bindings[15]
        , (LinearLayout) bindings[21]
        , (GobikeTextView) bindings[22]
        , (LinearLayout) bindings[17]
        , (GobikeTextView) bindings[16]
        , (LinearLayout) bindings[10]
        , (Button) bindings[1]
        , (CardView) bindings[9]
        , (GobikeTextView) bindings[8]
        , (GobikeTextView) bindings[14]
        , (ConstraintLayout) bindings[13]
        , (GobikeTextView) bindings[11]
        , (GobikeTextView) bindings[18]
        , (UiKitModuleWithIcon) bindings[24]
        , (UiKitTopBar) bindings[3]);
    this.mRootContainer = (ConstraintLayout) bindings[0];
    this.mRootContainer.setTag(null);
    this.payButton.setTag(null);
    setRootTag(root);
    // Runs after every view is stored, so the first rebind, flagged 0x4, finds all of them in
    // place.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites any pending bits instead of adding to them. executeBindings treats all three
      // bits alike, so the outcome is the same full read.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The initial -1L also counts as pending, until invalidateAll in the constructor replaces
      // it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(ProductsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Marks the view model as changed. The flag is written under the lock, but the field above
      // is assigned outside it.
      mDirtyFlags |= 0x2L;
    }
    // 11 is the same variable id that setVariable accepts. Notifying it tells observers of this
    // binding's properties that the view model changed.
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
      boolean variableSet = true;
      // Only id 11 is recognised. For any other id nothing is stored, and returning false tells
      // the caller the variable was not taken. If a value that is not a ProductsViewModel is
      // passed under id 11, the cast throws ClassCastException.
      if (11 == variableId) {
          setViewModel((ProductsViewModel) variable);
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
        // Only local field 0, the coupon LiveData registered in executeBindings, is watched. A
        // change reported for any other slot returns false and marks nothing dirty.
        return onChangeViewModelLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelLiveData(androidx.lifecycle.MutableLiveData<Boolean> ViewModelLiveData, int fieldId) {
    // fieldId 0 means the LiveData's value changed. It sets bit 0x1 and returns true, so the
    // change leads to a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing the flags in one locked step means a change that arrives during the
      // rest of this method sets new bits and causes another pass, instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData<Boolean> viewModelLiveData = null;
    Boolean viewModelLiveDataGetValue = null;
    ProductsViewModel viewModel = mViewModel;
    boolean viewModelLiveDataBoolean = false;
    int viewModelLiveDataViewProductDetailsVISIBLEViewProductDetailsGONE = 0;

    // 0x7 covers all three bits, so every reason for being dirty leads to the same read. For
    // example, after the constructor the flags are 0x4, and 0x4 & 0x7 = 4, so the block runs.
    if ((dirtyFlags & 0x7L) != 0) {

      if (viewModel != null) {
        // read viewModel.getCouponLoading()
        viewModelLiveData = viewModel.getCouponLoading();
      }
      // Called even when viewModelLiveData is null, so slot 0 follows whichever LiveData the
      // current view model supplies, or none at all.
      updateLiveDataRegistration(0, viewModelLiveData);

      if (viewModelLiveData != null) {
        // read viewModel.getCouponLoading().getValue()
        viewModelLiveDataGetValue = viewModelLiveData.getValue();
      }

      // read ViewModel.getCouponLoading().getValue().booleanValue()
      viewModelLiveDataBoolean = ViewDataBinding.safeUnbox(viewModelLiveDataGetValue);

      // safeUnbox above gives false for a null value. So with no view model, or with a LiveData
      // that has no value yet, toVisibility receives false.
      viewModelLiveDataViewProductDetailsVISIBLEViewProductDetailsGONE = ViewVisibility.toVisibility(viewModelLiveDataBoolean);
    }
    // Uses the same test as above, so the value applied here is always the one just computed. If
    // no bit is set, the button keeps its current visibility.
    if ((dirtyFlags & 0x7L) != 0) {
      this.payButton.setVisibility(viewModelLiveDataViewProductDetailsVISIBLEViewProductDetailsGONE);
    }
  }

  static {
    sIncludes = null;
    // Maps each layout id to its slot in the array that mapBindings returns. The constructor's
    // casts depend on these slot numbers, so if an id moves to another slot, its cast must move
    // with it.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.vaimoo.barisharing.R.id.activity_product_details_loader, 2);
    sViewsWithIds.put(com.vaimoo.barisharing.R.id.vaimoo_toolbar, 3);
    sViewsWithIds.put(com.vaimoo.barisharing.R.id.activity_product_details_scroll_container, 4);
    sViewsWithIds.put(com.vaimoo.barisharing.R.id.fleet_container, 5);
    sViewsWithIds.put(com.vaimoo.barisharing.R.id.base_sost, 6);
    sViewsWithIds.put(com.vaimoo.barisharing.R.id.cost, 7);
    sViewsWithIds.put(com.vaimoo.barisharing.R.id.sale, 8);
    sViewsWithIds.put(com.vaimoo.barisharing.R.id.plus_trip_duration, 9);
    sViewsWithIds.put(com.vaimoo.barisharing.R.id.info_container, 10);
    sViewsWithIds.put(com.vaimoo.barisharing.R.id.time_cost, 11);
    sViewsWithIds.put(com.vaimoo.barisharing.R.id.activity_product_details_description, 12);
    sViewsWithIds.put(com.vaimoo.barisharing.R.id.show_price_list, 13);
    sViewsWithIds.put(com.vaimoo.barisharing.R.id.show_cost, 14);
    sViewsWithIds.put(com.vaimoo.barisharing.R.id.free_minutes_container, 15);
    sViewsWithIds.put(com.vaimoo.barisharing.R.id.free_minutes_title, 16);
    sViewsWithIds.put(com.vaimoo.barisharing.R.id.free_minutes_text_container, 17);
    sViewsWithIds.put(com.vaimoo.barisharing.R.id.title_free_minutes_time_based, 18);
    sViewsWithIds.put(com.vaimoo.barisharing.R.id.free_minutes_bike_container, 19);
    sViewsWithIds.put(com.vaimoo.barisharing.R.id.free_minutes_bike_minutes, 20);
    sViewsWithIds.put(com.vaimoo.barisharing.R.id.free_minutes_ebike_container, 21);
    sViewsWithIds.put(com.vaimoo.barisharing.R.id.free_minutes_ebike_minutes, 22);
    sViewsWithIds.put(com.vaimoo.barisharing.R.id.duration_bikepass, 23);
    sViewsWithIds.put(com.vaimoo.barisharing.R.id.unlock_unlimited, 24);
  }
}
