/*
 * A bottom sheet that shows a list of SheetOption rows, an optional title and message, and a fleet
 * action banner. The caller stores content with setContent before the view is created.
 * onCreateView then inflates the binding, fills the views once through bindViews, and wires the
 * close icon. A tapped row goes from SheetOptionAdapter's click listener through
 * OptionClickListener to the onItemSelection callback, and the sheet then dismisses itself.
 */
package app.booking;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ActionBannerListBinding;
import app.ui.sheet.BottomSheetFragment;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.ViewSpanUtils;
import dk.privifen.mobile.ui.widget.UIKitActionBanner;

import java.util.List;

import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CompleteUserInfoSheet extends BottomSheetFragment {
    private List<? extends SheetOption> items;
    private String title;
    private String message;
    private boolean fleetBannerVisible;
    private ActionBannerListBinding binding;
    /**
     * Starts as a no-op, so a tap on a sheet shown without setContent still has a callback to
     * call.
     */
    private Function1<? super SheetOption, Unit> onItemSelection = NoOpOptionListener.INSTANCE;

    private final void bindViews() {
        // A null title leaves whatever text the layout already has. The title goes into
        // subtitleText, and the message below goes into titleText.
        if (title != null) {
            ActionBannerListBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            binding.subtitleText.setText(this.title);
        }

        if (message != null) {
            ActionBannerListBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            binding.titleText.setText(this.message);
        }

        // Without a context (for example, when the fragment is not attached) or without items, the
        // list gets no adapter and stays empty.
        Context ctx = this.getContext();
        if (ctx != null) {
            final Context context = ctx;
            List<? extends SheetOption> options = items;
            if (options != null) {
                final List<? extends SheetOption> items = options;
                SheetOptionAdapter adapter = new SheetOptionAdapter(context, items);
                // The listener must be set before the list creates any row, because
                // SheetOptionAdapter.onCreateViewHolder throws if none has been set.
                adapter.setOnItemClickListener(new OptionClickListener(items, this));
                ActionBannerListBinding binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                binding.itemList.setAdapter(adapter);
            }
        }

        // The banner is shown only when setContent passed true. With no content set, the flag is
        // still false, so the banner is hidden.
        boolean showBanner = fleetBannerVisible;
        ActionBannerListBinding current = binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            current = null;
        }

        UIKitActionBanner banner = current.banner;
        Intrinsics.checkNotNullExpressionValue(banner, "vehicleFleetActionBanner");
        ViewSpanUtils.setViewVisibilityDefaults$default(banner, showBanner, 0, 2, null);
    }

    private final void inflateBinding(LayoutInflater inflater, ViewGroup container) {
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_complete_user_info_bottom_sheet, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        ActionBannerListBinding current = (ActionBannerListBinding)inflated;
        this.binding = current;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            current = null;
        }

        current.setLifecycleOwner(this);
    }

    /**
     * Kotlin default-argument entry point. Bits 2, 4 and 8 of mask reset title and message to null
     * and showFleetBanner to false. For example, mask 6 clears title and message but keeps the
     * banner flag. Items and the callback are always passed through unchanged.
     */
    public static void setContentDefaults(CompleteUserInfoSheet sheet, List items, String title, String message, boolean showFleetBanner, Function1 onItemSelection, int mask, Object marker) {
        if ((mask & 2) != 0) {
            title = null;
        }

        if ((mask & 4) != 0) {
            message = null;
        }

        if ((mask & 8) != 0) {
            showFleetBanner = false;
        }

        sheet.setContent(items, title, message, showFleetBanner, onItemSelection);
    }

    private final void setupClickListeners() {
        ActionBannerListBinding current = binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            current = null;
        }

        current.iconImage.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                CompleteUserInfoSheet.this.dismiss();
            }
        });
    }

    /**
     * Only stores the values and touches no view. They are read once in onCreateView, so a call
     * made after the view exists does not change what is shown.
     */
    public final void setContent(List<? extends SheetOption> items, String title, String message, boolean showFleetBanner, Function1<? super SheetOption, Unit> onItemClicked) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(onItemClicked, "onItemSelection");
        this.items = items;
        this.title = title;
        this.message = message;
        this.fleetBannerVisible = showFleetBanner;
        this.onItemSelection = onItemClicked;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.inflateBinding(inflater, container);
        this.bindViews();
        this.setupClickListeners();
        ViewDataBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            current = null;
        }

        View root = current.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Passes the clicked row's option to the selection callback and dismisses the sheet.
     */
    public static final class OptionClickListener implements SheetOptionAdapter.ItemClickListener {
        final List<SheetOption> items;
        final CompleteUserInfoSheet sheet;

        OptionClickListener(List<? extends SheetOption> items, CompleteUserInfoSheet sheet) {
            this.items = (List<SheetOption>)items;
            this.sheet = sheet;
        }

        @Override
        public void onItemClick(int position) {
            // The position indexes the same list the adapter was built from, so row i reports
            // items.get(i).
            SheetOption option = items.get(position);
            // The callback runs before dismiss, so it still sees the sheet attached.
            sheet.onItemSelection.invoke(option);
            sheet.dismiss();
        }
    }

    /**
     * Row shown in the sheet's list: icon, title and optional subtitle.
     */
    public enum SheetOption {
        /**
         * Only PHONE_VALIDATION carries a subtitle. The other options use the masked constructor,
         * which forces the subtitle to null, so the adapter hides their subtitle view.
         */
        PHONE_VALIDATION(R.drawable.ic_phone, R.string.generic_phone_number, Integer.valueOf(R.string.generic_verify)),
        SUBSCRIPTION_EXPIRED(R.drawable.ic_ticket, R.string.view_bikepass_page_title, null, 4, null),
        ADD_PAYMENT_METHOD(R.drawable.credit_card, R.string.view_payment_details_button_add_credit_card, null, 4, null),
        COMPLETE_USER_INFO(R.drawable.ic_complete_profile, R.string.view_complete_user_info_complete_profile, null, 4, null);

        private final int iconRes;
        private final int titleRes;
        private final Integer subtitleRes;
        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

        private SheetOption(int iconRes, int titleRes, Integer subtitleRes) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.subtitleRes = subtitleRes;
        }

        public final int getIconRes() {
            return this.iconRes;
        }

        public final Integer getSubtitleRes() {
            return this.subtitleRes;
        }

        public final int getTitleRes() {
            return this.titleRes;
        }

        /**
         * Kotlin default-argument constructor. When bit 4 is set in mask, the passed subtitleRes
         * is replaced with null; for example, mask 4 with any value gives null.
         */
        SheetOption(int iconRes, int titleRes, Integer subtitleRes, int mask, DefaultConstructorMarker marker) {
            this(iconRes, titleRes, (mask & 4) != 0 ? null : subtitleRes);
        }
    }

    /**
     * The default selection callback. It only checks that the option is non-null and returns Unit.
     */
    static final class NoOpOptionListener extends Lambda implements Function1 {
        public static final NoOpOptionListener INSTANCE = new NoOpOptionListener();

        NoOpOptionListener() {
            super(1);
        }

        public final void onOptionSelected(SheetOption option) {
            Intrinsics.checkNotNullParameter(option, "it");
        }

        @Override
        public Object invoke(Object p1) {
            this.onOptionSelected((CompleteUserInfoSheet.SheetOption)p1);
            return Unit.INSTANCE;
        }
    }
}
