/*
 * Names a field and a direction string used to order requested results.
 */
package dk.privifen.common.model.rest.data.enclosed

data class SortRequest(
    val field: String,
    val dir: String,
)
