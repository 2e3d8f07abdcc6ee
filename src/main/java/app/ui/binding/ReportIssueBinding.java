/*
 * Holds the views of a report issue screen: a top bar and three ReportIssueCell views.
 */
package app.ui.binding;

import android.view.View;

import dk.privifen.mobile.ui.widget.ReportIssueCell;

import androidx.databinding.ViewDataBinding;

public abstract class ReportIssueBinding extends ViewDataBinding {
    public final ReportIssueCell firstCell;
    public final ReportIssueCell secondCell;
    public final dk.privifen.mobile.ui.widget.UiKitTopBar topBar;
    public final ReportIssueCell thirdCell;
    /**
     * topBar comes third, between secondCell and thirdCell. The three cells share a type, so only
     * argument order decides which view each field holds.
     */
    protected ReportIssueBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ReportIssueCell firstCell, ReportIssueCell secondCell, dk.privifen.mobile.ui.widget.UiKitTopBar topBar, ReportIssueCell thirdCell) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstCell = firstCell;
        this.secondCell = secondCell;
        this.topBar = topBar;
        this.thirdCell = thirdCell;
    }
}
