/*
 * Pairs a last-sent timestamp, stored as a Long, with a trip count.
 */
package dk.privifen.mobile.model

data class FeedbackReport(
    var lastSentDate: Long,
    var tripCount: Int
)
