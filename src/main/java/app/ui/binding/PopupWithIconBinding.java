/*
 * Binds a popup layout to the view fields of BookingTimeBinding2, with no variables or
 * expressions. The layout has a header, icon, animations, texts, discount code chips, an info box,
 * a booking time widget and three call-to-action buttons. The constructor collects 22 views from
 * the tree, passes slots 1 to 21 to the superclass in the order its constructor declares, and
 * keeps slot 0 as the LinearLayout root. invalidateAll then schedules one executeBindings pass,
 * which only clears the dirty flag.
 */
package app.ui.binding;

import android.view.View;

import com.vaimoo.barisharing.R;

public class PopupWithIconBinding extends BookingTimeBinding2  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each layout id gets the slot index the constructor reads. Slot 0 is the root, so the ids
        // run from 1 to 21 and the array passed to mapBindings has 22 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.popupWithIcon_header, 1);
        sViewsWithIds.put(R.id.widget_box, 2);
        sViewsWithIds.put(R.id.close_cta, 3);
        sViewsWithIds.put(R.id.popupWithIcon_icon, 4);
        sViewsWithIds.put(R.id.popupWithIcon_animation_view, 5);
        sViewsWithIds.put(R.id.popupWithIcon_animation_view_uikit, 6);
        sViewsWithIds.put(R.id.popupWithIcon_title, 7);
        sViewsWithIds.put(R.id.popupWithIcon_subtitle, 8);
        sViewsWithIds.put(R.id.row_container, 9);
        sViewsWithIds.put(R.id.discount_code_chips, 10);
        sViewsWithIds.put(R.id.discount_code_card_chips_text, 11);
        sViewsWithIds.put(R.id.discount_code_card_chips_text_2, 12);
        sViewsWithIds.put(R.id.popupWithIcon_text, 13);
        sViewsWithIds.put(R.id.infoBoxContainer, 14);
        sViewsWithIds.put(R.id.info_box_icon, 15);
        sViewsWithIds.put(R.id.info_box_message, 16);
        sViewsWithIds.put(R.id.image, 17);
        sViewsWithIds.put(R.id.time_booking, 18);
        sViewsWithIds.put(R.id.secondary_cta, 19);
        sViewsWithIds.put(R.id.primary_cta, 20);
        sViewsWithIds.put(R.id.tertiary_cta, 21);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public PopupWithIconBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private PopupWithIconBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor, not the slot numbers. For example, slot
        // 3 (close_cta) goes first as an ImageView, and slot 2 (widget_box) goes last as a
        // GobikeIconWithText. Reordering them assigns views to the wrong fields or fails the
        // casts.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[16]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[20]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[21]
            , (dk.privifen.mobile.ui.widget.UiKitListsBookingTime) bindings[18]
            , (dk.privifen.mobile.ui.widget.GobikeIconWithText) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, so it can later be looked up from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every id is reported as set and the value is dropped, since the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
