/*
 * Stores the given view model in the activity's viewModel field, so the activity works against
 * that instance.
 */
package report;

import dk.privifen.mobile.feature.reportIssue.SelectCategoryIssueActivity;

public final class ReportIssueBinder {
    public static void bindViewModel(SelectCategoryIssueActivity activity, ReportIssueViewModel viewModel) {
        activity.viewModel = (ReportIssueViewModel) viewModel;
    }
}
