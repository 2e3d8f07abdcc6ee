package dk.privifen.mobile.model

/**
 * The tenant's legal links: terms and conditions (tc), privacy policy (pp) and unfair terms (ut).
 * A missing link is null.
 */
data class TcAndPpLinks(
    val tc: String?,
    val pp: String?,
    val ut: String?
)
