/*
 * Pairs one string key with its string value in an immutable record.
 */
package dk.privifen.common.model.rest.data.enclosed

data class LocalizedItem(val key: String, val value: String)
