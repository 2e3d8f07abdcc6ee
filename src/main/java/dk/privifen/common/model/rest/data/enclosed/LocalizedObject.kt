/*
 * Bundles a ready localized string with its list of key and value items.
 */
package dk.privifen.common.model.rest.data.enclosed

data class LocalizedObject(val localizedValue: String, val items: List<LocalizedItem>)
