/*
 * Wraps a single Report value in an immutable data class.
 */
package dk.privifen.common.model.rest.data

import dk.privifen.common.model.rest.data.enclosed.Report

data class ReportResponseData(
    val report: Report
    )
