/*
 * A bottom sheet with three radio options for picking a FilterDuration. setDuration, called before
 * the view is created, preselects the matching option; option one is checked when none was set.
 * Apply maps the checked option to ALL, LAST_MONTH or LAST_SIX_MONTH, sets it on durationLiveData
 * and dismisses. Tapping optionsLayout dismisses without emitting anything.
 */
package app.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.ui.sheet.BottomSheetFragment;

import app.ui.binding.RadioGroupScreenBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.common.model.rest.data.enclosed.payment.FilterDuration;

import kotlin.jvm.internal.Intrinsics;

public final class FilterDurationFragment extends BottomSheetFragment {
    private RadioGroupScreenBinding binding;
    /**
     * Written only by the apply handler, with setValue, so active observers get the value
     * synchronously before dismiss runs.
     */
    private final MutableLiveData<FilterDuration> durationLiveData;
    /**
     * Null until setDuration; read only while building the view.
     */
    private FilterDuration duration;
    private final int layoutId = R.layout.filter_data_bottom_sheet;

    public FilterDurationFragment() {
        super();
        this.durationLiveData = new MutableLiveData<>();
    }

    private static final void onCloseClicked(FilterDurationFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    /**
     * Tests options one, two and three in order and emits for the first checked one. If none is
     * checked, nothing is emitted but the sheet still closes. Each null-binding branch throws, so
     * the null locals are never dereferenced.
     */
    private static final void onApplyClicked(FilterDurationFragment this$0, View it) {
        RadioGroupScreenBinding radioGroupScreenBinding2 = null;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        RadioGroupScreenBinding radioGroupScreenBinding3 = this$0.binding;
        if (radioGroupScreenBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            radioGroupScreenBinding3 = null;
        }
        if (radioGroupScreenBinding3.optionOne.isChecked()) {
            this$0.durationLiveData.setValue(FilterDuration.ALL);
        } else {
            RadioGroupScreenBinding radioGroupScreenBinding4 = this$0.binding;
            if (radioGroupScreenBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                radioGroupScreenBinding4 = null;
            }
            if (radioGroupScreenBinding4.optionTwo.isChecked()) {
                this$0.durationLiveData.setValue(FilterDuration.LAST_MONTH);
            } else {
                RadioGroupScreenBinding radioGroupScreenBinding5 = this$0.binding;
                if (radioGroupScreenBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    radioGroupScreenBinding2 = radioGroupScreenBinding5;
                }
                if (radioGroupScreenBinding2.optionThree.isChecked()) {
                    this$0.durationLiveData.setValue(FilterDuration.LAST_SIX_MONTH);
                }
            }
        }
        this$0.dismiss();
    }

    public final MutableLiveData<FilterDuration> getDurationLiveData() {
        return this.durationLiveData;
    }

    /**
     * Affects only a view created after this call; an already shown sheet keeps its checked
     * option.
     */
    public final void setDuration(FilterDuration duration2) {
        Intrinsics.checkNotNullParameter(duration2, "duration");
        this.duration = duration2;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the returned root is attached by the fragment.
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, this.layoutId, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = (RadioGroupScreenBinding) inflate;
        RadioGroupScreenBinding radioGroupScreenBinding = null;
        RadioGroupScreenBinding radioGroupScreenBinding1 = this.binding;
        if (radioGroupScreenBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            radioGroupScreenBinding1 = null;
        }
        radioGroupScreenBinding1.setLifecycleOwner(this);
        RadioGroupScreenBinding radioGroupScreenBinding2 = this.binding;
        if (radioGroupScreenBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            radioGroupScreenBinding2 = null;
        }
        // Clicks on optionsLayout itself close the sheet with no value emitted.
        radioGroupScreenBinding2.optionsLayout.setOnClickListener(view -> onCloseClicked(this, view));
        RadioGroupScreenBinding radioGroupScreenBinding3 = this.binding;
        if (radioGroupScreenBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            radioGroupScreenBinding3 = null;
        }
        radioGroupScreenBinding3.confirmButton.setOnClickListener(view -> onApplyClicked(this, view));
        FilterDuration it = this.duration;
        // No preset behaves like ALL: option one is checked.
        if (it == null) {
            RadioGroupScreenBinding radioGroupScreenBinding4 = this.binding;
            if (radioGroupScreenBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                radioGroupScreenBinding4 = null;
            }
            radioGroupScreenBinding4.optionOne.setChecked(true);
        } else {
            // Goes through the ordinal table: LAST_MONTH has mapping 2, so optionTwo is checked. A
            // constant missing from the table maps to 0, matches no case, and leaves the layout's
            // default checks.
            switch (WhenMappings.$EnumSwitchMapping$0[it.ordinal()]) {
                case 1:
                    RadioGroupScreenBinding radioGroupScreenBinding5 = this.binding;
                    if (radioGroupScreenBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        radioGroupScreenBinding5 = null;
                    }
                    radioGroupScreenBinding5.optionOne.setChecked(true);
                    break;
                case 2:
                    RadioGroupScreenBinding radioGroupScreenBinding6 = this.binding;
                    if (radioGroupScreenBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        radioGroupScreenBinding6 = null;
                    }
                    radioGroupScreenBinding6.optionTwo.setChecked(true);
                    break;
                case 3:
                    RadioGroupScreenBinding radioGroupScreenBinding7 = this.binding;
                    if (radioGroupScreenBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        radioGroupScreenBinding7 = null;
                    }
                    radioGroupScreenBinding7.optionThree.setChecked(true);
                    break;
            }
        }
        RadioGroupScreenBinding radioGroupScreenBinding8 = this.binding;
        if (radioGroupScreenBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            radioGroupScreenBinding = radioGroupScreenBinding8;
        }
        View root = radioGroupScreenBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Maps each constant's ordinal to a case number from 1 to 3, so the switch does not depend on
     * the order in which FilterDuration declares its constants.
     */
    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            // Sized to the constant count; slots not set below stay 0.
            int[] iArr = new int[FilterDuration.values().length];
            iArr[FilterDuration.ALL.ordinal()] = 1;
            iArr[FilterDuration.LAST_MONTH.ordinal()] = 2;
            iArr[FilterDuration.LAST_SIX_MONTH.ordinal()] = 3;
            $EnumSwitchMapping$0 = iArr;
        }
    }
}
