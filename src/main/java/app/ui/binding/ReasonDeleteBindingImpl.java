/*
 * Binds a layout of six radio options, a title text, an edit field and a send button to a
 * DeleteReasonViewModel. The constructor fills the view slots through mapBindings, clears the
 * lookup tags, creates seven PositionClickListener objects numbered 1 to 7, and calls
 * invalidateAll. The next executeBindings attaches those listeners to the options and the title.
 * onItemClick receives a listener's number as sourceId and calls selectReason on the current view
 * model with the matching ReasonDelete. Dirty flags are only read or written under the object's
 * lock.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import listeners.PositionClickListener;
import com.vaimoo.barisharing.R;
import app.deleteaccount.DeleteReasonViewModel;
import dk.privifen.common.model.rest.data.enclosed.ReasonDelete;

public class ReasonDeleteBindingImpl extends RadioOptionsBinding2 implements PositionClickListener.ItemClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to bindings slots 8 to 13. Slot 0 is the root, and slots 1 to 7 are filled by
     * mapBindings from view tags rather than from this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * There is one listener per source id, each created once in the constructor. Every full rebind
     * reattaches the same instances.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback7;
    // variables
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vaimoo_toolbar, 8);
        sViewsWithIds.put(R.id.subtitle, 9);
        sViewsWithIds.put(R.id.reason_other_text, 10);
        sViewsWithIds.put(R.id.scrollView, 11);
        sViewsWithIds.put(R.id.radio_group, 12);
        sViewsWithIds.put(R.id.send_reason, 13);
    }

    public ReasonDeleteBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the bindings array size: slot 0 for the root, slots 1 to 7 for the tagged views,
        // and slots 8 to 13 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot in the order the superclass constructor expects. The local field count is 0
     * because no observable fields are tracked.
     */
    private ReasonDeleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RadioButton) bindings[2]
                , (android.widget.RadioButton) bindings[3]
                , (android.widget.RadioButton) bindings[1]
                , (android.widget.RadioButton) bindings[6]
                , (android.widget.RadioButton) bindings[5]
                , (android.widget.RadioButton) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.RadioGroup) bindings[12]
                , (android.widget.EditText) bindings[10]
                , (android.widget.ScrollView) bindings[11]
                , (android.widget.Button) bindings[13]
                , (android.widget.TextView) bindings[9]
                , (dk.privifen.mobile.ui.widget.UiKitTopBar) bindings[8]
        );
        // Clears the tags on the views that mapBindings found by tag, leaving those tags empty.
        this.firstOption.setTag(null);
        this.secondOption.setTag(null);
        this.thirdOption.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.fourthOption.setTag(null);
        this.fifthOption.setTag(null);
        this.sixthOption.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new PositionClickListener(this, 6);
        mCallback7 = new PositionClickListener(this, 7);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback5 = new PositionClickListener(this, 5);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DeleteReasonViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((DeleteReasonViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        app.deleteaccount.DeleteReasonViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.selectReason(ReasonDelete.BAD_VEHICLE)
        dk.privifen.common.model.rest.data.enclosed.ReasonDelete viewModelSelectReasonReasonDeleteBADVEHICLE1 = ReasonDelete.BAD_VEHICLE;
        // viewModel.selectReason(ReasonDelete.OTHER_ACCOUNT)
        dk.privifen.common.model.rest.data.enclosed.ReasonDelete viewModelSelectReasonReasonDeleteOTHERACCOUNT2 = ReasonDelete.OTHER_ACCOUNT;
        // viewModel.selectReason(ReasonDelete.NOT_USE)
        dk.privifen.common.model.rest.data.enclosed.ReasonDelete viewModelSelectReasonReasonDeleteNOTUSE3 = ReasonDelete.NOT_USE;
        // viewModel.selectReason(ReasonDelete.NO_DECLARATION)
        dk.privifen.common.model.rest.data.enclosed.ReasonDelete viewModelSelectReasonReasonDeleteNODECLARATION4 = ReasonDelete.NO_DECLARATION;
        // viewModel.selectReason(ReasonDelete.OTHER)
        dk.privifen.common.model.rest.data.enclosed.ReasonDelete viewModelSelectReasonReasonDeleteOTHER5 = ReasonDelete.OTHER;
        // viewModel.selectReason(ReasonDelete.APP_NOT_WORK)
        dk.privifen.common.model.rest.data.enclosed.ReasonDelete viewModelSelectReasonReasonDeleteAPPNOTWORK6 = ReasonDelete.APP_NOT_WORK;
        // viewModel.selectReason(ReasonDelete.BIKEPASS_COST)
        dk.privifen.common.model.rest.data.enclosed.ReasonDelete viewModelSelectReasonReasonDeleteBIKEPASSCOST7 = ReasonDelete.BIKEPASS_COST;


        // Example: firstOption holds mCallback2, so a tap arriving with sourceId 2 calls
        // selectReason(APP_NOT_WORK).
        switch (sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.selectReason(viewModelSelectReasonReasonDeleteBIKEPASSCOST7);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.selectReason(viewModelSelectReasonReasonDeleteAPPNOTWORK6);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.selectReason(viewModelSelectReasonReasonDeleteBADVEHICLE1);
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.selectReason(viewModelSelectReasonReasonDeleteOTHERACCOUNT2);
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.selectReason(viewModelSelectReasonReasonDeleteNOTUSE3);
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.selectReason(viewModelSelectReasonReasonDeleteNODECLARATION4);
                }
                break;
            }
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.selectReason(viewModelSelectReasonReasonDeleteOTHER5);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-invalidate bit 0x2 attaches listeners, so a setViewModel alone (0x1)
        // changes no view. The pairing is not sequential: firstOption gets 2, secondOption 3,
        // thirdOption 1, fourthOption 6, fifthOption 5, sixthOption 4 and titleText 7.
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstOption.setOnClickListener(mCallback2);
            this.secondOption.setOnClickListener(mCallback3);
            this.thirdOption.setOnClickListener(mCallback1);
            this.fourthOption.setOnClickListener(mCallback6);
            this.fifthOption.setOnClickListener(mCallback5);
            this.sixthOption.setOnClickListener(mCallback4);
            this.titleText.setOnClickListener(mCallback7);
        }
    }
}
