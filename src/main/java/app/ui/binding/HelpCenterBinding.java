/*
 * Fills a help screen's two included info cards with fixed icons, titles and subtitles: the
 * leading card gets the call-support content and the trailing card the report-issue content. It
 * takes no variables. All values come from resources and are applied only when the full-rebind bit
 * 0x4 is set, which invalidateAll does. Both cards are registered as child bindings, so
 * invalidation, pending-work checks, the lifecycle owner and execution are all passed on to them.
 */
package app.ui.binding;

import android.view.View;

import com.vaimoo.barisharing.R;

public class HelpCenterBinding extends HelpBaseBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes =
                new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // Slot 1 of the mapped array contains two includes of the same card layout, whose bindings
        // go to slots 2 and 3.
        sIncludes.setIncludes(1,
                new String[] {"ui_kit_info_card", "ui_kit_info_card"},
                new int[] {2, 3},
                new int[] {R.layout.ui_kit_info_card, R.layout.ui_kit_info_card});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vaimoo_toolbar, 4);
        sViewsWithIds.put(R.id.faq, 5);
        sViewsWithIds.put(R.id.activity_help_center_help_rows_ll, 6);
    }
    private final android.widget.LinearLayout helpRowsContainer;
    private final android.widget.LinearLayout faqContainer;

    public HelpCenterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HelpCenterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves local ids 0 and 1, which onFieldChange routes to the two card handlers.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[6]
            , (app.ui.binding.CardInfoBinding) bindings[2]
            , (dk.privifen.mobile.ui.widget.HelpRow) bindings[5]
            , (app.ui.binding.CardInfoBinding) bindings[3]
            , (dk.privifen.mobile.ui.widget.UiKitTopBar) bindings[4]
            );
        setContainedBinding(this.leadingCell);
        this.helpRowsContainer = (android.widget.LinearLayout) bindings[0];
        this.helpRowsContainer.setTag(null);
        this.faqContainer = (android.widget.LinearLayout) bindings[1];
        this.faqContainer.setTag(null);
        setContainedBinding(this.trailingCell);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Resets both cards as well, so their own bindings are applied again along with the texts
        // set here.
        leadingCell.invalidateAll();
        trailingCell.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either card counts as pending work for this screen.
        if (leadingCell.hasPendingBindings()) {
            return true;
        }
        if (trailingCell.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        leadingCell.setLifecycleOwner(lifecycleOwner);
        trailingCell.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Checks no variable id; every call reports success and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSupportCard((app.ui.binding.CardInfoBinding) object, fieldId);
            case 1 :
                return onChangeReportCard((app.ui.binding.CardInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSupportCard(app.ui.binding.CardInfoBinding SupportCard, int fieldId) {
        switch (fieldId) {
            // field id 0: the whole object changed
            case 0: {
                synchronized(this) {
                        // Bit 0x1 only makes hasPendingBindings true and schedules a pass.
                        // executeBindings tests no mask but 0x4, so that pass just flushes the
                        // cards.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeReportCard(app.ui.binding.CardInfoBinding ReportCard, int fieldId) {
        switch (fieldId) {
            // field id 0: the whole object changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs on the first pass after invalidateAll; passes started only by bits 0x1 or 0x2 skip
        // it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.leadingCell.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_call_support));
            this.leadingCell.setTitle(getRoot().getResources().getString(R.string.view_help_center_support_title));
            this.leadingCell.setSubtitle(getRoot().getResources().getString(R.string.view_help_center_support_message));
            this.trailingCell.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_alert));
            this.trailingCell.setTitle(getRoot().getResources().getString(R.string.view_help_center_report_issue_title));
            this.trailingCell.setSubtitle(getRoot().getResources().getString(R.string.view_help_center_report_issue_message));
        }
        // Flushes each card's pending bindings after the setters above, the leading card first.
        androidx.databinding.ViewDataBinding.executeBindingsOn(leadingCell);
        androidx.databinding.ViewDataBinding.executeBindingsOn(trailingCell);
    }
    // dirty flags: 0x1 support card, 0x2 report card, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
