/*
 * Binds the payment details screen layout to the views its superclass exposes. Those views are a
 * card with a title, subtitle, description, badge, info and footer texts, an action button, a
 * progress bar, two side panels, a PDF web view and a top bar. The public constructor maps the
 * inflated tree into fourteen slots. The private constructor casts each slot into the superclass
 * argument at the same position and keeps the root linear layout for itself. The dirty flag is
 * kept under this object's lock, is set at construction, and is cleared by executeBindings.
 * Nothing is written to the views, because the layout declares no variables.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

/**
 * Binds activity_payment_details: the detail card, its texts and badge, the action button, the
 * progress bar, the PDF view and the top bar. The layout has no variables.
 */
public class PaymentDetailsBinding extends DetailScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_container, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.action_button, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.description_text, 5);
        sViewsWithIds.put(R.id.subtitle_text, 6);
        sViewsWithIds.put(R.id.badge_text, 7);
        sViewsWithIds.put(R.id.info_text, 8);
        sViewsWithIds.put(R.id.footer_text, 9);
        sViewsWithIds.put(R.id.left_panel, 10);
        sViewsWithIds.put(R.id.right_panel, 11);
        sViewsWithIds.put(R.id.pdf_view, 12);
        // Slots follow the put order, not the screen order. For example, the description text is
        // slot 5 and the subtitle is slot 6.
        sViewsWithIds.put(R.id.top_bar, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PaymentDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: root 0 plus the thirteen ids, numbered 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private PaymentDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Several arguments share the same text view type, so a swap of two slot numbers would
        // still compile but would hand the wrong views to the superclass; keep this list in the
        // same order as the id map.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[2]
            , (dk.privifen.mobile.ui.widget.UiKitProgressButton) bindings[3]
            , (dk.privifen.mobile.ui.widget.GobikeProgressBar) bindings[4]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[5]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[6]
            , (dk.privifen.mobile.ui.widget.UIKitBadgeTextView) bindings[7]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[8]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (dk.privifen.mobile.ui.widget.DownloadPdfWebView) bindings[12]
            , (dk.privifen.mobile.ui.widget.UiKitTopBar) bindings[13]
            );
        // The root stays private to this class; only the views mapped by id are passed up.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 0x1 and requests a rebind. hasPendingBindings stays true until
        // executeBindings runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id, while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change from any field marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the flags in one locked step. The copy in dirtyFlags is not used afterward.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts as all ones, but the constructor's invalidateAll replaces that with 0x1 before the
     * instance is handed out.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
