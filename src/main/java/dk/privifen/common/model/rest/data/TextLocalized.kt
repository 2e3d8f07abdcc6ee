/*
 * Pairs an ISO code with a name as an immutable value.
 */
package dk.privifen.common.model.rest.data

data class TextLocalized (val isoCode: String, val name: String)
