/*
 * Pairs a recommended bike's numeric id with its visual id string.
 */
package dk.privifen.common.model.rest.data.enclosed

data class RecommendedBike(val bikeId: Int, val visualId: String)
