/*
 * Carries the integer report id of a feedback response.
 */
package dk.privifen.mobile.model;

public final class FeedbackResponse {
    private final int reportId;

    public FeedbackResponse(int reportId) {
        this.reportId = reportId;
    }

    public final int getReportId() {
        return this.reportId;
    }
}
