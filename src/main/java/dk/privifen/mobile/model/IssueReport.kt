/*
 * Holds only the category name of a reported issue.
 */
package dk.privifen.mobile.model

data class IssueReport(val categoryName: String)
