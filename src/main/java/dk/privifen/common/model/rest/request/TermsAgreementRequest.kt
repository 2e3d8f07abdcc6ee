/*
 * Holds an optional user id and EULA id for agreeing to terms.
 */
package dk.privifen.common.model.rest.request

data class TermsAgreementRequest(
    val userId: Long? = null,
    val eulaId: Int? = null
)
