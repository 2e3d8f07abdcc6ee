/*
 * Abstract holder for the views of an issue report form together with its ReportIssueViewModel
 * variable. A concrete subclass passes the views to the constructor in a fixed order. The model
 * can be supplied only through setViewModel, whose body lives in the subclass. The class itself
 * holds no binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.privifen.mobile.ui.widget.GobikeButton;
import dk.privifen.mobile.ui.widget.GobikeEditText;
import dk.privifen.mobile.ui.widget.GobikeProgressBar;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitTopBar;
import report.ReportIssueViewModel;

public abstract class  FormBinding2 extends ViewDataBinding {

    public final ConstraintLayout container;
    public final ImageView icon;
    public final GobikeTextView title;
    public final TextView subtitle;
    public final TextView caption;
    public final GobikeEditText issueBikeId;
    public final GobikeEditText issueDescription;
    public final AppCompatCheckBox checkBox;
    public final GobikeProgressBar progressBar;
    public final ScrollView scrollView;
    public final LinearLayout contentLayout;
    public final RecyclerView recyclerView;
    public final GobikeButton submitButton;
    public final UiKitTopBar topBar;
    public final LinearLayoutCompat actionBar;
    public final TextView footer;
    /**
     * Protected so the subclass can read it in its binding code; it stays null until the subclass
     * assigns it.
     */
    protected ReportIssueViewModel mViewModel;

    /**
     * Sixteen views follow the three ViewDataBinding arguments and are assigned by position to the
     * fields with matching names, so any change to this order must be matched in every subclass
     * call.
     */
    protected FormBinding2(final Object o, final View view, final int n, final ConstraintLayout container, final ImageView icon, final GobikeTextView title, final TextView subtitle, final TextView caption, final GobikeEditText issueBikeId, final GobikeEditText issueDescription, final AppCompatCheckBox checkBox, final GobikeProgressBar progressBar, final ScrollView scrollView, final LinearLayout contentLayout, final RecyclerView recyclerView, final GobikeButton submitButton, final UiKitTopBar topBar, final LinearLayoutCompat actionBar, final TextView footer) {
        super(o, view, n);
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.issueBikeId = issueBikeId;
        this.issueDescription = issueDescription;
        this.checkBox = checkBox;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.submitButton = submitButton;
        this.topBar = topBar;
        this.actionBar = actionBar;
        this.footer = footer;
    }

    /**
     * Abstract, so each subclass decides how the model is stored and which views refresh when it
     * changes.
     */
    public abstract void setViewModel(final ReportIssueViewModel mViewModel);
}
