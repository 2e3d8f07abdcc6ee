/*
 * Wraps a single Report, which is required and cannot be null here.
 */
package dk.privifen.common.model.rest.data

import dk.privifen.common.model.rest.data.enclosed.Report

data class UpdateReportResponseData(
    val report: Report
)
