/*
 * Binds a residence address form to an AddressViewModel in both directions. The country, city,
 * district, street, zip code and street number fields show the parts of the view model's address
 * LiveData, and edits flow back into that same UserAddressModel through six InverseBindingListener
 * instances. Four validity LiveData values drive the error labels, a hidden-flag LiveData drives
 * the save label, and the confirm button state is pushed into an included progress-button binding.
 * executeBindings registers observers through updateLiveDataRegistration; each change sets one bit
 * of mDirtyFlags, and the next pass updates only the views whose mask contains that bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vaimoo.barisharing.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.profile.AddressViewModel;
import dk.privifen.mobile.model.user.UserAddressModel;
import dk.privifen.mobile.ui.ConsentStateHolder;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitTopBar;
import util.ViewVisibility;

public class ResidenceAddressBinding2 extends FormBinding {

    /**
     * Declares 17 binding slots. The include entry says the view in slot 1 contains the
     * progress-button layout, whose binding goes into slot 13.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(17);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(1,
                new String[]{"ui_kit_bindable_progress_primary_button"},
                new int[]{13},
                new int[]{R.layout.ui_kit_bindable_progress_primary_button});
        // The three ids listed here fill slots 14 to 16. Slots 1 to 12 are found through the tags
        // the layout gives its bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vaimoo_toolbar, 14);
        sViewsWithIds.put(R.id.address_box, 15);
        sViewsWithIds.put(R.id.activity_change_address_anchor1, 16);
    }
    // views
    private final LinearLayout rootLayout;
    private final RelativeLayout parentLayout;
    private final TextView saveLabel;
    private final EditText streetNoField;
    private final TextView errorCountry;
    private final TextView errorCity;
    private final TextView errorDistrict;
    private final TextView errorStreet;
    /**
     * Binding of the included layout. hasPendingBindings, invalidateAll, setLifecycleOwner and
     * executeBindings all forward to it, so it stays in step with the form.
     */
    private final ProgressViewBinding includedToolbar;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener countryListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.getAddress().getValue().setCountry(TextBindingAdapters.getTextValue(changeAddressResidenceCountry))
                String viewModelAddressSetCountryTextBindingAdaptersGetTextValueD = TextViewBindingAdapter.getTextString(changeAddressResidenceCountry);
                AddressViewModel viewModel = ResidenceAddressBinding2.this.viewModel;
                if ((viewModel) != (null)) {
                    LiveData viewModelAddress = viewModel.getAddress();
                    if (viewModelAddress != null) {
                        UserAddressModel viewModelAddressGetValue = (UserAddressModel) viewModelAddress.getValue();
                        if ((viewModelAddressGetValue) != (null)) {
                            viewModelAddressGetValue.setCountry(viewModelAddressSetCountryTextBindingAdaptersGetTextValueD);
                        }
                    }
                }
            }
        };
        /**
         * Follows the same path as the country listener, reading secondField into setCity.
         */
        private androidx.databinding.InverseBindingListener cityListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.getAddress().getValue().setCity(TextBindingAdapters.getTextValue(secondField))
                String viewModelAddressSetCityTextBindingAdaptersGetTextValueE = TextViewBindingAdapter.getTextString(secondField);
                AddressViewModel viewModel = ResidenceAddressBinding2.this.viewModel;
                if ((viewModel) != (null)) {
                    LiveData viewModelAddress = viewModel.getAddress();
                    if (viewModelAddress != null) {
                        UserAddressModel viewModelAddressGetValue = (UserAddressModel) viewModelAddress.getValue();
                        if ((viewModelAddressGetValue) != (null)) {
                            viewModelAddressGetValue.setCity(viewModelAddressSetCityTextBindingAdaptersGetTextValueE);
                        }
                    }
                }
            }
        };
        /**
         * Reads firstField into setDistrict, with the same three null checks.
         */
        private androidx.databinding.InverseBindingListener districtListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.getAddress().getValue().setDistrict(TextBindingAdapters.getTextValue(firstField))
                String viewModelAddressSetDistrictTextBindingAdaptersGetTextValueF = TextViewBindingAdapter.getTextString(firstField);
                AddressViewModel viewModel = ResidenceAddressBinding2.this.viewModel;
                if ((viewModel) != (null)) {
                    LiveData viewModelAddress = viewModel.getAddress();
                    if (viewModelAddress != null) {
                        UserAddressModel viewModelAddressGetValue = (UserAddressModel) viewModelAddress.getValue();
                        if ((viewModelAddressGetValue) != (null)) {
                            viewModelAddressGetValue.setDistrict(viewModelAddressSetDistrictTextBindingAdaptersGetTextValueF);
                        }
                    }
                }
            }
        };
        /**
         * Reads fourthField into setStreet, with the same three null checks.
         */
        private androidx.databinding.InverseBindingListener streetListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.getAddress().getValue().setStreet(TextBindingAdapters.getTextValue(fourthField))
                String viewModelAddressSetStreetTextBindingAdaptersGetTextValueG = TextViewBindingAdapter.getTextString(fourthField);
                AddressViewModel viewModel = ResidenceAddressBinding2.this.viewModel;
                if ((viewModel) != (null)) {
                    LiveData viewModelAddress = viewModel.getAddress();
                    if (viewModelAddress != null) {
                        UserAddressModel viewModelAddressGetValue = (UserAddressModel) viewModelAddress.getValue();
                        if ((viewModelAddressGetValue) != (null)) {
                            viewModelAddressGetValue.setStreet(viewModelAddressSetStreetTextBindingAdaptersGetTextValueG);
                        }
                    }
                }
            }
        };
        /**
         * Reads thirdField into setZipCode, with the same three null checks.
         */
        private androidx.databinding.InverseBindingListener zipCodeListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.getAddress().getValue().setZipCode(TextBindingAdapters.getTextValue(thirdField))
                String viewModelAddressSetZipCodeTextBindingAdaptersGetTextValueH = TextViewBindingAdapter.getTextString(thirdField);
                AddressViewModel viewModel = ResidenceAddressBinding2.this.viewModel;
                if ((viewModel) != (null)) {
                    LiveData viewModelAddress = viewModel.getAddress();
                    if (viewModelAddress != null) {
                        UserAddressModel viewModelAddressGetValue = (UserAddressModel) viewModelAddress.getValue();
                        if ((viewModelAddressGetValue) != (null)) {
                            viewModelAddressGetValue.setZipCode(viewModelAddressSetZipCodeTextBindingAdaptersGetTextValueH);
                        }
                    }
                }
            }
        };
        /**
         * Reads streetNoField, a view held by this class rather than by the superclass, into
         * setStreetNo.
         */
        private androidx.databinding.InverseBindingListener streetNoListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.getAddress().getValue().setStreetNo(TextBindingAdapters.getTextValue(streetNoField))
                String viewModelAddressSetStreetNoTextBindingAdaptersGetTextValueStreetNoField = TextViewBindingAdapter.getTextString(streetNoField);
                AddressViewModel viewModel = ResidenceAddressBinding2.this.viewModel;
                if ((viewModel) != (null)) {
                    LiveData viewModelAddress = viewModel.getAddress();
                    if (viewModelAddress != null) {
                        UserAddressModel viewModelAddressGetValue = (UserAddressModel) viewModelAddress.getValue();
                        if ((viewModelAddressGetValue) != (null)) {
                            viewModelAddressGetValue.setStreetNo(viewModelAddressSetStreetNoTextBindingAdaptersGetTextValueStreetNoField);
                        }
                    }
                }
            }
        };

    /**
     * Bits 0x1 to 0x20 stand for the six observed LiveData values under local field ids 0 to 5.
     * Bit 0x40 means a new view model and 0x80 means a full invalidation. The initial all-bits
     * value keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ResidenceAddressBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ResidenceAddressBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable local fields, matching the registration ids 0 to 5 used in
        // executeBindings.
        super(bindingComponent, root, 6
            , (GobikeTextView) bindings[16]
            , (LinearLayout) bindings[15]
            , (AutoCompleteTextView) bindings[2]
            , (EditText) bindings[6]
            , (EditText) bindings[4]
            , (EditText) bindings[10]
            , (EditText) bindings[8]
            , (UiKitTopBar) bindings[14]
            );
        // The form fields get fixed string tags in place of the tags used for mapping, so they can
        // be found with findViewWithTag. The other views have their tags cleared to null.
        this.changeAddressResidenceCountry.setTag("ResidenceCountry");
        this.secondField.setTag("ResidenceCity");
        this.firstField.setTag("ResidenceDistrict");
        this.fourthField.setTag("ResidenceAddressStreet");
        this.thirdField.setTag("ResidenceZipcode");
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.parentLayout = (RelativeLayout) bindings[1];
        this.parentLayout.setTag(null);
        this.saveLabel = (TextView) bindings[11];
        this.saveLabel.setTag(null);
        this.streetNoField = (EditText) bindings[12];
        this.streetNoField.setTag("ResidenceAddressStreetNo");
        this.includedToolbar = (ProgressViewBinding) bindings[13];
        // Links the child binding to this one, so a rebind the child requests is routed through
        // this binding.
        setContainedBinding(this.includedToolbar);
        this.errorCountry = (TextView) bindings[3];
        this.errorCountry.setTag(null);
        this.errorCity = (TextView) bindings[5];
        this.errorCity.setTag(null);
        this.errorDistrict = (TextView) bindings[7];
        this.errorDistrict.setTag(null);
        this.errorStreet = (TextView) bindings[9];
        this.errorStreet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The form counts as pending if its own flags are set or if the included layout still has
        // pending bindings.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 alone is enough for a full pass, because every mask tested in executeBindings
            // includes it. It is also the only bit that installs the text watchers and the toolbar
            // title.
            mDirtyFlags = 128;
        }
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Id 11 is the view model variable; any other id is rejected with false.
        if (11 == variableId) {
            setViewModel((AddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the ones passed to updateLiveDataRegistration, and each handler sets
        // bit 1 << id. For example, a change in the LiveData registered under id 2 (isCityValid)
        // sets 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsDistrictValid((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsSaving((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelAddress((MutableLiveData<UserAddressModel>) object, fieldId);
            case 5 :
                return onChangeViewModelIsVisible((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(MutableLiveData<Boolean> ViewModelIsLoading, int fieldId) {
        // A LiveData change reports fieldId 0. Any other field id is ignored and returns false, so
        // no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEnabled(MutableLiveData<Boolean> ViewModelIsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDistrictValid(MutableLiveData<Boolean> ViewModelIsDistrictValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSaving(MutableLiveData<Boolean> ViewModelIsSaving, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 reruns the address read and rewrites all six text fields.
     */
    private boolean onChangeViewModelAddress(MutableLiveData<UserAddressModel> ViewModelAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVisible(MutableLiveData<Boolean> ViewModelIsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is forwarded so the included binding observes with the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(AddressViewModel ViewModel) {
        this.viewModel = ViewModel;
        // Sets 0x40, which every mask in executeBindings contains. Replacing the view model
        // therefore rereads every value and re-registers each observer against the new view
        // model's LiveData.
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Informs property-change callbacks about variable 11; the rebind request then schedules
        // executeBindings.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during the pass
        // then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddressViewModel viewModel = this.viewModel;
        // each label is shown while its observed value is not true
        boolean showCountryError = false;
        boolean showCityError = false;
        boolean showDistrictError = false;
        boolean showStreetError = false;
        boolean showSaveLabel = false;
        String viewModelAddressZipCode = null;
        String viewModelAddressCity = null;
        String viewModelAddressCountry = null;
        String viewModelAddressStreetNo = null;
        String viewModelAddressStreet = null;
        String viewModelAddressDistrict = null;
        ConsentStateHolder viewModelButtonState = null;

        // 0xff covers all eight bits; if none is set, no value is read.
        if ((dirtyFlags & 0xffL) != 0) {
            // Mask 0xc1 matches a new view model, a full invalidation or a change in local field
            // 0. For example, after setViewModel the flags are 0x40, and 0x40 & 0xc1 is non-zero,
            // so this block runs. A change only in the isCityValid value gives 0x4, which this
            // mask ignores.
            if ((dirtyFlags & 0xc1L) != 0) {
                // read viewModel.isCountryValid()
                LiveData viewModelIsCountryValid = ((viewModel) != (null)) ? viewModel.isCountryValid() : (null);
                // Registering again under id 0 replaces any observer on the previous LiveData;
                // passing null only drops it.
                updateLiveDataRegistration(0, viewModelIsCountryValid);
                // safeUnbox turns a null Boolean into false. A missing view model, LiveData or
                // value therefore counts as invalid and shows the country error.
                showCountryError = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelIsCountryValid != null ? (Boolean) viewModelIsCountryValid.getValue() : null));
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                // read viewModel.isStreetValid()
                LiveData viewModelIsStreetValid = ((viewModel) != (null)) ? viewModel.isStreetValid() : (null);
                updateLiveDataRegistration(1, viewModelIsStreetValid);
                showStreetError = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelIsStreetValid != null ? (Boolean) viewModelIsStreetValid.getValue() : null));
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                // read viewModel.isCityValid()
                LiveData viewModelIsCityValid = ((viewModel) != (null)) ? viewModel.isCityValid() : (null);
                updateLiveDataRegistration(2, viewModelIsCityValid);
                showCityError = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelIsCityValid != null ? (Boolean) viewModelIsCityValid.getValue() : null));
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                // read viewModel.isDistrictValid()
                LiveData viewModelIsDistrictValid = ((viewModel) != (null)) ? viewModel.isDistrictValid() : (null);
                updateLiveDataRegistration(3, viewModelIsDistrictValid);
                showDistrictError = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelIsDistrictValid != null ? (Boolean) viewModelIsDistrictValid.getValue() : null));
            }
            // Mask 0xd0 matches an address LiveData change, a new view model or a full
            // invalidation. If the address value is null, all six strings stay null and the fields
            // are set to null text.
            if ((dirtyFlags & 0xd0L) != 0) {

                    // read viewModel.getAddress()
                    LiveData viewModelAddress = ((viewModel) != (null)) ? viewModel.getAddress() : (null);


                    updateLiveDataRegistration(4, viewModelAddress);


                    // read viewModel.getAddress().getValue()
                    UserAddressModel userModel = ((viewModelAddress != null) ? (UserAddressModel) viewModelAddress.getValue() : null);


                    if (userModel != null) {
                        // read viewModel.getAddress().getValue().getZipCode()
                        viewModelAddressZipCode = userModel.getZipCode();
                        // read viewModel.getAddress().getValue().getCity()
                        viewModelAddressCity = userModel.getCity();
                        // read viewModel.getAddress().getValue().getCountry()
                        viewModelAddressCountry = userModel.getCountry();
                        // read viewModel.getAddress().getValue().getStreetNo()
                        viewModelAddressStreetNo = userModel.getStreetNo();
                        // read viewModel.getAddress().getValue().getStreet()
                        viewModelAddressStreet = userModel.getStreet();
                        // read viewModel.getAddress().getValue().getDistrict()
                        viewModelAddressDistrict = userModel.getDistrict();
                    }
            }
            // The confirm button state is a plain value, not an observed one. It is refreshed only
            // on a new view model or a full invalidation (0xc0).
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                viewModelButtonState = viewModel.getConfirmButtonState();
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                // read viewModel.isSaveLabelHidden()
                LiveData viewModelIsVisible = ((viewModel) != (null)) ? viewModel.isSaveLabelHidden() : (null);
                updateLiveDataRegistration(5, viewModelIsVisible);
                // The label is shown while isSaveLabelHidden is not true; a null value counts as
                // false and shows it.
                showSaveLabel = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelIsVisible != null ? (Boolean) viewModelIsVisible.getValue() : null));
            }
        }
        // TextViewBindingAdapter.setText skips the write when the text is unchanged. An edit
        // echoed back from the model therefore does not reset the field or fire its listener
        // again.
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.changeAddressResidenceCountry, viewModelAddressCountry);
            TextViewBindingAdapter.setText(this.secondField, viewModelAddressCity);
            TextViewBindingAdapter.setText(this.firstField, viewModelAddressDistrict);
            TextViewBindingAdapter.setText(this.fourthField, viewModelAddressStreet);
            TextViewBindingAdapter.setText(this.thirdField, viewModelAddressZipCode);
            TextViewBindingAdapter.setText(this.streetNoField, viewModelAddressStreetNo);
        }
        // Text watchers and the toolbar title are set only on a full invalidation (0x80), which
        // the constructor makes sure happens in the first pass. A new view model alone does not
        // reinstall them, so the listeners read the view model field at change time.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.changeAddressResidenceCountry, null, null, null, countryListener);
            TextViewBindingAdapter.setTextWatcher(this.secondField, null, null, null, cityListener);
            TextViewBindingAdapter.setTextWatcher(this.firstField, null, null, null, districtListener);
            TextViewBindingAdapter.setTextWatcher(this.fourthField, null, null, null, streetListener);
            TextViewBindingAdapter.setTextWatcher(this.thirdField, null, null, null, zipCodeListener);
            TextViewBindingAdapter.setTextWatcher(this.streetNoField, null, null, null, streetNoListener);
            this.includedToolbar.setTitle(getRoot().getResources().getString(R.string.generic_confirm));
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.saveLabel.setVisibility(ViewVisibility.toVisibility(showSaveLabel));
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.includedToolbar.setUiModel(viewModelButtonState);
        }
        // Each error label's mask matches its read block above, so a label updates only when its
        // own LiveData changes, the view model is replaced or everything is invalidated.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.errorCountry.setVisibility(ViewVisibility.toVisibility(showCountryError));
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.errorCity.setVisibility(ViewVisibility.toVisibility(showCityError));
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.errorDistrict.setVisibility(ViewVisibility.toVisibility(showDistrictError));
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.errorStreet.setVisibility(ViewVisibility.toVisibility(showStreetError));
        }
        // Runs the included binding's pending work in the same pass, after its title and UI model
        // have been set.
        ViewDataBinding.executeBindingsOn(this.includedToolbar);
    }
}
