/*
 * Maps the issue-report form's sixteen id-carrying views into FormBinding2 and keeps a
 * ReportIssueViewModel, without binding any view to it. setVariable routes variable id 11 to
 * setViewModel, which only stores the reference. invalidateAll sets the pending bit and asks for a
 * rebind, and executeBindings just clears that bit because nothing is bound. The form's text
 * fields, image list, checkbox, send button and progress bar are handed to the base class in the
 * order its constructor expects.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import report.ReportIssueViewModel;

public class IssueReportBinding extends FormBinding2 {

    /**
     * Assigns slots 1 to 16 to the form's id-carrying views; slot 0 is left for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vaimoo_toolbar, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.issueBikeId, 3);
        sViewsWithIds.put(R.id.invalid_vehicle_visual_id_textview, 4);
        sViewsWithIds.put(R.id.select_service_area_section, 5);
        sViewsWithIds.put(R.id.view_send_report_service_area_selector, 6);
        sViewsWithIds.put(R.id.view_send_report_service_area_textview, 7);
        sViewsWithIds.put(R.id.arrow, 8);
        sViewsWithIds.put(R.id.invalid_service_area_textview, 9);
        sViewsWithIds.put(R.id.issueDescription, 10);
        sViewsWithIds.put(R.id.add_image, 11);
        sViewsWithIds.put(R.id.image_add, 12);
        sViewsWithIds.put(R.id.selectedImages, 13);
        sViewsWithIds.put(R.id.issueLocation, 14);
        sViewsWithIds.put(R.id.send, 15);
        sViewsWithIds.put(R.id.progress_bar, 16);
    }
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * No included layouts. Though declared after the fields above, this static constant is set at
     * class load, before any constructor uses it.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public IssueReportBinding(DataBindingComponent bindingComponent, View root) {
        // Seventeen slots: the root plus the sixteen id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private IssueReportBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not the slot numbers. For example, slot
        // 11 (add_image) comes first and slot 1 (the toolbar) is third from last.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (dk.privifen.mobile.ui.widget.GobikeEditText) bindings[3]
            , (dk.privifen.mobile.ui.widget.GobikeEditText) bindings[10]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[14]
            , (dk.privifen.mobile.ui.widget.GobikeProgressBar) bindings[16]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (dk.privifen.mobile.ui.widget.GobikeButton) bindings[15]
            , (dk.privifen.mobile.ui.widget.UiKitTopBar) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 0x2 as its pending bit; any nonzero value makes hasPendingBindings true until
            // the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(ReportIssueViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set, no rebind is requested, and no view
        // reads mViewModel during executeBindings.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 11 is the view model; a non-null value of another type fails the cast with a
        // ClassCastException, and other ids return false.
        if (11 == variableId) {
            setViewModel((ReportIssueViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is reported as relevant.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound; a pass only clears the pending bit.
            mDirtyFlags = 0;
        }
    }
}
