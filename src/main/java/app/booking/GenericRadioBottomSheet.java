/*
 * Bottom sheet that shows a title and one radio option per element of a caller-supplied list, and
 * forwards the chosen element to a callback. setOptions stores the title, the list, the
 * preselected element and the callback. onCreateView reads those values, so setOptions must run
 * before the view is built. RadioGroupHelper fills the layout's radioGroup with the options, and
 * the dismiss button closes the sheet.
 */
package app.booking;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.GenericRadioBottomSheetBinding;

import com.vaimoo.barisharing.R;

import core.RadioGroupHelper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import sheets.BaseBottomSheet;

public final class GenericRadioBottomSheet<T> extends BaseBottomSheet {
  private final int layoutRes = R.layout.generic_radio_button_bottom_sheet;

  private String title;
  /**
   * Starts as a callback that discards the selection, until setOptions supplies a real one.
   */
  private Function1<? super T, Unit> onSelect = NoOpSelectCallback.INSTANCE;
  private List<? extends T> elements;
  private T selected;
  private GenericRadioBottomSheetBinding binding;

  /**
   * Static accessor that the inner SelectListener uses to read the current onSelect field at
   * selection time.
   */
  public static final Function1 access$getOnSelect$p(GenericRadioBottomSheet sheet) {
    return sheet.onSelect;
  }

  /**
   * Only stores the values and does not rebuild a view that already exists. A later selection
   * still reaches the new onSelect, because the listener reads the field when it is invoked.
   */
  public final void setOptions(
      String title,
      List<? extends T> elements,
      T selected,
      Function1<? super T, Unit> onSelect) {
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(elements, "elements");
    Intrinsics.checkNotNullParameter(onSelect, "onSelect");
    this.title = title;
    this.elements = elements;
    this.selected = selected;
    this.onSelect = onSelect;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    ViewDataBinding inflate =
        DataBindingUtil.inflate(inflater, this.layoutRes, container, false);

    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");

    this.binding = (GenericRadioBottomSheetBinding) inflate;

    GenericRadioBottomSheetBinding binding = this.binding;
    if (binding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding = null;
    }
    // Makes this sheet the handler for the layout's data-binding expressions.
    binding.setHandler(this);
    GenericRadioBottomSheetBinding binding2 = this.binding;
    if (binding2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding2 = null;
    }
    GenericRadioBottomSheet<T> sheet = this;
    binding2.dismissButton.setOnClickListener(v -> onDismissClicked(sheet, v));
    GenericRadioBottomSheetBinding binding3 = this.binding;
    if (binding3 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding3 = null;
    }
    // Uses the title from setOptions; the title is null if setOptions was never called.
    binding3.titleText.setText(title);
    Context context = getContext();
    // With no context, or with no element list, no radio options are added and only the title and
    // dismiss button show.
    if (context != null) {

        List<? extends T> list = elements;

        if (list != null) {
            RadioGroupHelper.Companion companion = RadioGroupHelper.Companion;
            GenericRadioBottomSheetBinding binding4 = this.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding4 = null;
            }
            LinearLayout linearLayout = binding4.radioGroup;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "radioGroup");

            // Forwards the chosen element to the current onSelect callback
            final class SelectListener extends Lambda implements Function1 {
                SelectListener() {
                    super(1);
                }

                /**
                 * Looks up onSelect on each call instead of capturing it, so the callback in force
                 * at the moment of selection is the one used.
                 */
                public final void select(T o) {
                    GenericRadioBottomSheet.access$getOnSelect$p(GenericRadioBottomSheet.this).invoke(o);
                }

                @Override
                public Object invoke(Object o) {
                    select((T) o);
                    return Unit.INSTANCE;
                }
            }
            // Hands the list, the preselected element and the SelectListener to RadioGroupHelper,
            // which populates radioGroup.
            RadioGroupHelper.Companion.selectCallback$default(
                companion, linearLayout, list, context, selected, 0, new SelectListener(), 16, null);
        }
    }
    GenericRadioBottomSheetBinding binding5 = this.binding;
    if (binding5 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding5 = null;
    }
    View root = binding5.getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
    return root;
  }

  /**
   * Closes the sheet when the dismiss button is clicked; no selection is reported.
   */
  private static final void onDismissClicked(GenericRadioBottomSheet this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.dismiss();
  }
}
