/*
 * Reports, with a single flag, whether a trip may resume.
 */
package dk.privifen.common.model.rest.data

data class CanResumeTripResponseData(
        val canResume: Boolean
)
